/*
 * Last intro screen: it shows a banner ad and a button that opens StartActivity after an
 * interstitial. ISDONE is read inside the ad callback, but both branches start StartActivity, so
 * the flag does not change where the user goes from here. This screen never stores ISDONE itself.
 */
package com.example.litefacebook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.litefacebook.R;
import com.example.litefacebook.util.SharedPref;
import com.example.litefacebook.util.loadintertialads;

public class ThirdActivity extends AppCompatActivity {

    boolean ISDONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);
        LinearLayout lnadmobBanner = findViewById(R.id.lnadmobBanner);
        // banner builds a view for this activity, which is added as a child of lnadmobBanner.
        lnadmobBanner.addView(loadintertialads.getInstance().banner(ThirdActivity.this));
        RelativeLayout btn3 = findViewById(R.id.btn3);


        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadintertialads.getInstance().displayInterstitial(ThirdActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {

                            // Read when the ad callback runs rather than in onCreate, so it
                            // reflects the value stored at that moment; it defaults to false when
                            // unset.
                            ISDONE = SharedPref.getBoolean(ThirdActivity.this,"ISDONE",false);
                            if (!ISDONE) {
                                // This activity is not finished, so it stays on the back stack
                                // behind StartActivity.
                                startActivity(new Intent(ThirdActivity.this, StartActivity.class));
                            }
                             else{
                                 startActivity(new Intent(ThirdActivity.this, StartActivity.class));
                            }
                    }
                });

            }
        });

    }
}
