package com.example.litefacebook.util;

import com.example.litefacebook.activity.Webactivity;

/**
 * The web screen on the touch site.
 */
public class Normalmode extends Webactivity {

    public Normalmode() {
        home = "https://touch.facebook.com";
    }
}
