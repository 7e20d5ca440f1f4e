/*
 * Robolectric tests of launch routing and the intro pages, driven through LaunchApp's helpers. The
 * first launch shows FirstActivity, sets ISAPP and starts nothing. Later launches start
 * Webactivity until ISDONE is set, and StartActivity after that. The second test clicks each
 * page's button and opens the activity that page started.
 */
package com.example.litefacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.example.litefacebook.activity.FirstActivity;
import com.example.litefacebook.activity.SecondActivity;
import com.example.litefacebook.activity.StartActivity;
import com.example.litefacebook.activity.ThirdActivity;
import com.example.litefacebook.activity.Webactivity;
import com.example.litefacebook.util.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private static String routed() {
        // Each call builds a new launcher activity and returns the class name of the activity it
        // started.
        return LaunchApp.started(LaunchApp.launch());
    }

    @Test
    public void firstLaunchShowsTheIntroThenLaterLaunchesRouteByIsDone() {
        Activity first = LaunchApp.launch();
        assertTrue(first instanceof FirstActivity);
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.lnadmobBanner)).getChildCount());
        assertTrue(SharedPref.getBoolean(first, "ISAPP", false));
        // On the first launch the intro page shows itself instead of forwarding.
        assertNull(shadowOf(first).getNextStartedActivity());

        assertEquals(Webactivity.class.getName(), routed());
        // Set directly, as if the intro had ended.
        SharedPref.setBoolean(first, "ISDONE", true);
        assertEquals(StartActivity.class.getName(), routed());
    }

    @Test
    public void introWalkEndsOnTheMainMenu() {
        Activity page = LaunchApp.launch();
        page.findViewById(R.id.btn1).performClick();
        // The interstitial callback has already fired at this point, so the next page's intent is
        // recorded and ready to open.
        page = LaunchApp.follow(page);
        assertTrue(page instanceof SecondActivity);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.lnadmobBanner)).getChildCount());
        page.findViewById(R.id.btn2).performClick();
        page = LaunchApp.follow(page);
        assertTrue(page instanceof ThirdActivity);
        page.findViewById(R.id.btn3).performClick();
        assertTrue(LaunchApp.follow(page) instanceof StartActivity);
    }
}
