package com.example.litefacebook.activity;

/**
 * The web screen on the site's messages page.
 */
public class Messenger extends Webactivity {

    public Messenger() {
        home = "https://mbasic.facebook.com/messages";
    }
}
