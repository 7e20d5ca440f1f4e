/*
 * Routes the first launch through an intro and later launches straight to another screen. On the
 * first launch it stores ISAPP and shows a banner and a button leading to SecondActivity behind an
 * interstitial. On later launches ISDONE picks the target: Webactivity while it is false,
 * StartActivity once it is true. This class only reads ISDONE and never writes it.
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

public class FirstActivity extends AppCompatActivity {

    boolean ISDONE;
    boolean ISAPP ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

       // ISAPP defaults to false when nothing is stored, so a fresh install takes the intro path.
       ISAPP = SharedPref.getBoolean(this,"ISAPP",false);
       if (!ISAPP) {
           initView();
       } else{
           ISDONE = SharedPref.getBoolean(this,"ISDONE",false);
           if (!ISDONE) {
               // This activity is not finished after starting the next screen, so it stays on the
               // back stack.
               startActivity(new Intent(FirstActivity.this, Webactivity.class));
           }
           else {
               startActivity(new Intent(FirstActivity.this, StartActivity.class));
           }
       }
    }

    public void initView() {

        // The flag is stored before any tap, so the intro shows only once even if the user leaves
        // without pressing the button.
        SharedPref.setBoolean(this,"ISAPP",true);
         LinearLayout lnadmobBanner = findViewById(R.id.lnadmobBanner);
         lnadmobBanner.addView(loadintertialads.getInstance().banner(FirstActivity.this));
        RelativeLayout btn1 = findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SecondActivity is started from the ad callback, not directly from the click.
                loadintertialads.getInstance().displayInterstitial(FirstActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(FirstActivity.this, SecondActivity.class));

                    }
                });

            }
        });
    }
}
