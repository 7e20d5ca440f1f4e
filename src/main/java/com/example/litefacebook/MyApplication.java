package com.example.litefacebook;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context for static callers such as
 * AlarmReceiver.cancelAllNotifications.
 */
public class MyApplication extends Application {

    private static Context contextOfApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        contextOfApplication = getApplicationContext();
    }

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }
}
