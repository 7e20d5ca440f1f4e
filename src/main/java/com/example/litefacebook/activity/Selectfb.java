/*
 * Lets the user choose between the Facebook and Messenger modes, and also asks for runtime
 * permissions and schedules the daily alert. onCreate requests the PERMISSIONS entries if any is
 * missing and shows a native ad. It wires both images to show an interstitial before opening
 * MainActivity or Messanger_launch, then calls startalarmm, which registers a repeating broadcast
 * to AlarmReceiver. Pressing back opens StartActivity and finishes this screen.
 */
package com.example.litefacebook.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.litefacebook.AlarmReceiver;
import com.example.litefacebook.MainActivity;
import com.example.litefacebook.R;
import com.example.litefacebook.util.loadintertialads;

import java.util.Calendar;
import java.util.Date;

public class Selectfb extends AppCompatActivity {
    Date date;
    private static final String TAG = "Selectfb";
    ImageView facebook;
    ImageView messenger;
    AlertDialog dialog;
    public ProgressBar prog;
    /**
     * Requested together under PERMISSION_ALL, which is 1, so the result arrives in the case 1
     * branch of onRequestPermissionsResult.
     */
    String[] PERMISSIONS = {
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.WRITE_CONTACTS,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_SMS,
            Manifest.permission.CAMERA
    };
    int PERMISSION_ALL = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectfb);
        date = new Date();
        facebook = findViewById(R.id.button);
        messenger = findViewById(R.id.messenger);

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }


        FrameLayout frameLayout = findViewById(R.id.framelayout);

        loadintertialads.getInstance().showNative(Selectfb.this, frameLayout);



        checkApplication();
        prog = findViewById(R.id.prog1);
        facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadintertialads.getInstance().displayInterstitial(Selectfb.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(Selectfb.this, MainActivity.class);

                        startActivity(intent);

                    }
                });

            }

        });

        messenger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadintertialads.getInstance().displayInterstitial(Selectfb.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(Selectfb.this, Messanger_launch.class);

                        startActivity(intent);

                    }
                });

            }

        });

        // Runs on every onCreate. The pending intent matches the earlier one, so AlarmManager
        // replaces the existing alarm instead of adding another.
        startalarmm();
    }

    public void adsclick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.liteforwhatsapp.whatsapplite")));
    }

    // Schedules the daily alert notification for 08:00 (next day if that time has passed)
    public void startalarmm() {
        try {
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(this, AlarmReceiver.class);
            // The same explicit intent, request code 0 and flags 0 give a matching PendingIntent
            // on every call.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Example: at 07:30 the alarm is set for 08:00 today, and at 09:15 it moves to 08:00
            // tomorrow. At 08:01 the minute is not greater than 1, so today's 08:00 is kept.
            if ((hour > 8) || (hour == 8 && minute > 1)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Seconds and milliseconds keep their current values, so the first trigger falls at
            // 08:00 plus the current seconds.
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);

            // Inexact repeating lets the system shift delivery, so alerts come around the set time
            // each day. RTC_WAKEUP wakes the device for them.
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            Log.i(TAG, "*****Alarm started******");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a new loading dialog in the dialog field. alertdismiss closes whichever dialog was
     * stored last, so it needs alertshow to have run first, because the field starts unset.
     */
    public void alertshow() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);
        dialog = dialogBuilder.create();
        dialog.setMessage("Please wait...");
        dialog.setTitle("Loading..");
        dialog.setIcon(R.drawable.wait_48dp);
        dialog.show();
    }


    public void alertdismiss() {
        dialog.dismiss();
    }

    /**
     * Looks up this app's own package info. It returns true when the lookup succeeds and false
     * when it throws NameNotFoundException.
     */
    public boolean checkApplication()
    {
        ApplicationInfo info = null;
        try
        {
            info = getPackageManager().getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        if (info != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Shows the loading dialog and progress bar before an empty background step and hides both
     * afterwards. onPreExecute and onPostExecute run on the main thread, as AsyncTask requires for
     * view access.
     */
    private class AsyncTaskdarkfb extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            alertshow();
            prog.setVisibility(View.VISIBLE);

        }


        @Override
        public void onCancelled() {

        }

        @Override
        public Void doInBackground(Void... voids) {

            return null;
        }
        // end of background method.

        @Override
        public void onPostExecute(Void result) {
            prog.setVisibility(View.INVISIBLE);
            alertdismiss();
        }

    }

    /**
     * Returns true when the context or the array is null, or when every permission is granted. It
     * returns false at the first one that is not. Example: with only CAMERA denied, the loop
     * returns false at the fifth entry.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is checked. For the five-permission request, code 1 logs "granted"
        // when READ_CONTACTS, the first entry, was granted, whatever the others returned.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.e(TAG, "Storage permission granted");

                } else {

                    Log.e(TAG, "Storage permission denied");
                }
                break;
            }
            // Code 2 logs only a denial, including an empty result array.
            case 2: {
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Log.e(TAG, "Location permission denied");
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Returns early when the storage permission is already held. Otherwise it requests only that
     * permission under code 1, sharing the case 1 branch with the full request.
     */
    private void requestStoragePermission() {
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (hasStoragePermission()) {
            Log.e(TAG, "We already have storage permission. Yay!");
            return;
        }

        Log.e(TAG, "No storage permission at the moment. Requesting...");
        ActivityCompat.requestPermissions(this, permissions, 1);
    }
    private boolean hasStoragePermission() {
        int writeExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(Selectfb.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writeExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Selectfb.this, StartActivity.class);
        startActivity(intent);
        finish();
    }
}
