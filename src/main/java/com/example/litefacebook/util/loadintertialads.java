package com.example.litefacebook.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network: no ad SDK is linked. The banner and native slots get a plain
 * placeholder that says "Ad", and the interstitial step goes straight on to its callback, as when
 * no ad has loaded.
 */
public class loadintertialads {

    private static loadintertialads instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadintertialads getInstance() {
        if (instance == null) {
            instance = new loadintertialads();
        }
        return instance;
    }

    public View banner(Activity activity) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(0, 24, 0, 24);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        return ad;
    }

    public void showNative(Activity activity, FrameLayout frameLayout) {
        frameLayout.removeAllViews();
        frameLayout.addView(banner(activity));
    }

    public void displayInterstitial(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }
}
