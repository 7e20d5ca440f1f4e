/*
 * Second intro page. onCreate fills the banner slot with a view from the loadintertialads
 * singleton and wires btn2. A tap on btn2 goes through displayInterstitial and starts
 * ThirdActivity only from its callback.
 */
package com.example.litefacebook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.litefacebook.R;
import com.example.litefacebook.util.loadintertialads;

/**
 * Second intro page. Its button leads to ThirdActivity through the interstitial step.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        LinearLayout lnadmobBanner = findViewById(R.id.lnadmobBanner);
        // Each activity gets its own banner view, so the slot holds exactly one child.
        lnadmobBanner.addView(loadintertialads.getInstance().banner(SecondActivity.this));
        RelativeLayout btn2 = findViewById(R.id.btn2);

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ThirdActivity is started inside the callback, so navigation waits until the
                // interstitial step calls back.
                loadintertialads.getInstance().displayInterstitial(SecondActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(SecondActivity.this, ThirdActivity.class));
                    }
                });
            }
        });
    }
}
