/*
 * Posts an alert notification whenever this receiver gets a broadcast, and offers a static call
 * that clears all of the app's notifications. onReceive builds the notification and attaches a
 * pending intent that opens Webactivity on the mbasic notifications page. It posts the
 * notification under a fixed id. cancelAllNotifications reaches the notification service through
 * MyApplication's stored application context, so callers need no Context of their own.
 */
package com.example.litefacebook;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.example.litefacebook.activity.Webactivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Fast Lite alerts")
                        .setContentText("You have new alerts from facebook");

        Intent i = new Intent(context, Webactivity.class);
        i.putExtra("Address2", "https://mbasic.facebook.com/notifications");

        // The explicit action, request code 0 and FLAG_UPDATE_CURRENT make every broadcast reuse
        // one pending intent and refresh its extras rather than register a new one.
        i.setAction("NOTIFICATION_URL_ACTION");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 3010 is fixed, so a later broadcast replaces the shown alert instead of stacking a
        // second one.
        manager.notify(3010, builder.build());

    }

    public static void cancelAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) MyApplication.getContextOfApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

    }
}
