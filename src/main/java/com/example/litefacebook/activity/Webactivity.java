package com.example.litefacebook.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Web screen. It shows the address it is handed ("Address", or "Address2" from the alert
 * notification), or its home page when it is handed none.
 */
public class Webactivity extends AppCompatActivity {

    WebView webView;
    protected String home = "https://mbasic.facebook.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String address = getIntent().getStringExtra("Address");
        if (address == null) {
            address = getIntent().getStringExtra("Address2");
        }
        if (address == null) {
            address = home;
        }
        webView.loadUrl(address);
    }
}
