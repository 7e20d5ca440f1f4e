/*
 * Robolectric tests of the screens reached from the main menu: StartActivity's launch, rate and
 * exit dialog; Selectfb's permission request, logging and buttons; the web home; the messenger
 * launch; and how Webactivity picks its address. Each test builds its activity with setup(), acts
 * on views by id or by their text through LaunchApp.withText, and reads what was started from the
 * activity's shadow. Started intents are only recorded, not run, so LaunchApp.follow opens the
 * next screen when a test needs to look inside it.
 */
package com.example.litefacebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;

import com.example.litefacebook.activity.Messanger_launch;
import com.example.litefacebook.activity.Messenger;
import com.example.litefacebook.activity.Selectfb;
import com.example.litefacebook.activity.StartActivity;
import com.example.litefacebook.activity.Webactivity;
import com.example.litefacebook.util.Normalmode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The web form of the store address, which the rate button falls back to.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.example.litefacebook";

    /**
     * The five permissions Selectfb asks for, in the order the request must list them.
     */
    private static final String[] FIVE = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS, Manifest.permission.CAMERA};

    @Test
    public void mainMenuLaunchesTheChooserRatesAndAsksBeforeExit() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.launch).performClick();
        assertEquals(Selectfb.class.getName(), LaunchApp.started(menu));

        menu.findViewById(R.id.rate).performClick();
        // The first click has no activity check in force, so the store-app intent is simply
        // recorded.
        assertEquals("market://details?id=com.example.litefacebook", shadowOf(menu).getNextStartedActivity().getDataString());
        // With no store app to answer market://, the web address is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser is registered only for the web intent. Once checkActivities(true) makes an
        // unresolved start throw, the store-app intent fails and the web one resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
        menu.findViewById(R.id.rate).performClick();
        assertEquals(STORE, shadowOf(menu).getNextStartedActivity().getDataString());

        menu.onBackPressed();
        // The dialog just shown by back; its framelayout holds one child, the native ad view.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(1, ((FrameLayout) exit.findViewById(R.id.framelayout)).getChildCount());
        // "No" dismisses the dialog without finishing the menu; "Yes" on a second dialog finishes
        // it.
        exit.findViewById(R.id.txt_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void chooserAsksForPermissionsLogsTheAnswerAndOpensEachScreen() {
        Selectfb chooser = Robolectric.buildActivity(Selectfb.class).setup().get();
        // The request uses code 1, the code fed back below.
        assertEquals(1, shadowOf(chooser).getLastRequestedPermission().requestCode);
        assertArrayEquals(FIVE, shadowOf(chooser).getLastRequestedPermission().requestedPermissions);
        // Both outcomes are fed in by hand; the test checks only that each message appears in the
        // log under the tag Selectfb.
        chooser.onRequestPermissionsResult(1, FIVE, new int[] {PackageManager.PERMISSION_GRANTED});
        chooser.onRequestPermissionsResult(1, FIVE, new int[] {PackageManager.PERMISSION_DENIED});
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Selectfb")) {
            logged.add(item.msg);
        }
        assertTrue(logged.containsAll(Arrays.asList("Storage permission granted", "Storage permission denied")));
        assertEquals(1, ((FrameLayout) chooser.findViewById(R.id.framelayout)).getChildCount());

        chooser.findViewById(R.id.button).performClick();
        assertEquals(MainActivity.class.getName(), LaunchApp.started(chooser));
        chooser.findViewById(R.id.messenger).performClick();
        assertEquals(Messanger_launch.class.getName(), LaunchApp.started(chooser));
        // Found by its text, because the test reaches this view by text and not by id.
        LaunchApp.withText(chooser.getWindow().getDecorView(), "Get the app").performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.liteforwhatsapp.whatsapplite",
                shadowOf(chooser).getNextStartedActivity().getDataString());
        // Back from the chooser starts the main menu and finishes the chooser.
        chooser.onBackPressed();
        assertEquals(StartActivity.class.getName(), LaunchApp.started(chooser));
        assertTrue(chooser.isFinishing());

        // Once all five permissions are held, a new chooser requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FIVE);
        Selectfb granted = Robolectric.buildActivity(Selectfb.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void webHomeOpensTheLiteAndTheTouchSite() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.framelayout)).getChildCount());
        LaunchApp.withText(home.getWindow().getDecorView(), "Lite").performClick();
        Activity lite = LaunchApp.follow(home);
        assertTrue(lite instanceof Webactivity);
        // With no extras, Webactivity loads its home; Normalmode differs only in the home its
        // constructor sets.
        assertEquals("https://mbasic.facebook.com", LaunchApp.loaded(lite));
        LaunchApp.withText(home.getWindow().getDecorView(), "Normal").performClick();
        Activity normal = LaunchApp.follow(home);
        assertTrue(normal instanceof Normalmode);
        assertEquals("https://touch.facebook.com", LaunchApp.loaded(normal));
    }

    @Test
    public void messengerLaunchOpensTheMessagesPage() {
        Messanger_launch launch = Robolectric.buildActivity(Messanger_launch.class).setup().get();
        assertEquals(1, ((FrameLayout) launch.findViewById(R.id.framelayout)).getChildCount());
        // The button opens Messenger, whose constructor sets the messages page as its home.
        launch.findViewById(R.id.messenger).performClick();
        Activity messenger = LaunchApp.follow(launch);
        assertTrue(messenger instanceof Messenger);
        assertEquals("https://mbasic.facebook.com/messages", LaunchApp.loaded(messenger));
    }

    @Test
    public void webScreenShowsTheAddressItIsHandedOrItsHome() {
        // "Address2" is used when "Address" is absent; an intent with neither extra loads the
        // home.
        Intent alert = new Intent(RuntimeEnvironment.getApplication(), Webactivity.class).putExtra("Address2", "https://mbasic.facebook.com/notifications");
        assertEquals("https://mbasic.facebook.com/notifications", LaunchApp.loaded(LaunchApp.open(alert)));
        Intent none = new Intent(RuntimeEnvironment.getApplication(), Webactivity.class);
        assertEquals("https://mbasic.facebook.com", LaunchApp.loaded(LaunchApp.open(none)));
    }
}
