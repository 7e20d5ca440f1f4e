/*
 * Launch screen for the messenger mode. It shows a native ad in the frame layout. When the
 * messenger image is tapped, it shows an interstitial and opens the Messenger activity from the ad
 * callback.
 */
package com.example.litefacebook.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.litefacebook.R;
import com.example.litefacebook.util.loadintertialads;

public class Messanger_launch extends AppCompatActivity {

    ImageView messenger ;
    FrameLayout frameLayout;
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messanger_launch);

        messenger = findViewById(R.id.messenger);
        frameLayout = findViewById(R.id.framelayout);

        // showNative receives the container found just above, so the lookup must come first.
        loadintertialads.getInstance().showNative(Messanger_launch.this,frameLayout);



        messenger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadintertialads.getInstance().displayInterstitial(Messanger_launch.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        // No extras are put on this intent.
                        Intent intent = new Intent(Messanger_launch.this, Messenger.class);

                        startActivity(intent);

                    }
                });

            }

        });
    }

}
