/*
 * Robolectric tests of the daily alert that Selectfb schedules. alarmSetAt shifts the default time
 * zone so that the chooser opens at a chosen local time, then checks for a single RTC_WAKEUP alarm
 * that repeats daily at 08:00. daysAhead turns an alarm time into a count of local days from now,
 * which tells today's slot from tomorrow's. The second test fires the alarm's PendingIntent, runs
 * the main looper and reads the posted notification.
 */
package com.example.litefacebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.example.litefacebook.activity.Selectfb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86400000L;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // TimeZone.setDefault affects the whole JVM, so without this reset the later tests would
        // run in the shifted zone.
        TimeZone.setDefault(zone);
    }

    /**
     * Opens Selectfb when the local clock reads ten seconds into hour:minute (by moving the time
     * zone), and returns the one alarm it leaves set.
     */
    private static ScheduledAlarm alarmSetAt(int hour, int minute) {
        // Local milliseconds since midnight. For example, 8:01 gives (480 + 1) × 60000 + 10000 =
        // 28,870,000.
        long wanted = (hour * 60 + minute) * 60000L + 10000L;
        // floorMod keeps the offset in [0, DAY), so now + offset falls at the wanted time of day.
        long offset = Math.floorMod(wanted - System.currentTimeMillis(), DAY);
        // Offsets above half a day move to the negative side, so they stay within ±12 h; for
        // example, 20 h becomes −4 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "Alert"));
        Selectfb chooser = Robolectric.buildActivity(Selectfb.class).setup().get();
        AlarmManager alarms = (AlarmManager) chooser.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        return alarm;
    }

    private static long daysAhead(long millis) {
        TimeZone local = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Each instant is shifted by its own zone offset and floor-divided by DAY to give a local
        // day number; the difference is whole local days.
        return Math.floorDiv(millis + local.getOffset(millis), DAY) - Math.floorDiv(now + local.getOffset(now), DAY);
    }

    @Test
    public void theAlertIsDueAtEightTodayUntilTwoMinutesPastThenTomorrow() {
        // 8:01 still gets today's 08:00, while 8:02 gets tomorrow's.
        assertEquals(0, daysAhead(alarmSetAt(8, 1).triggerAtTime));
        assertEquals(1, daysAhead(alarmSetAt(8, 2).triggerAtTime));
    }

    @Test
    public void firedAlarmPostsTheAlertWhoseTapOpensTheNotificationsPage() throws Exception {
        ScheduledAlarm alarm = alarmSetAt(7, 30);
        assertEquals(0, daysAhead(alarm.triggerAtTime));
        // Sends the PendingIntent as the system would, then runs whatever the receiver posted to
        // the main looper.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification alert = shadowOf(manager).getNotification(3010);
        assertEquals("Fast Lite alerts", shadowOf(alert).getContentTitle().toString());
        assertEquals("You have new alerts from facebook", shadowOf(alert).getContentText().toString());
        assertEquals("https://mbasic.facebook.com/notifications",
                LaunchApp.loaded(LaunchApp.open(shadowOf(alert.contentIntent).getSavedIntent())));

        // Reaches the NotificationManager through MyApplication's static context, not through an
        // activity.
        AlarmReceiver.cancelAllNotifications();
        assertEquals(0, shadowOf(manager).size());
    }
}
