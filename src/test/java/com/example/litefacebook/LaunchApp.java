package com.example.litefacebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import stubs.AppServer;

/**
 * Starts the app in its host here: Robolectric launches the activity that the manifest marks as
 * launcher, with the promoted-apps stand-in of stubs/ serving on port 8080, and prints the screen
 * it reached. Run: mvn -q test -Dtest=LaunchApp. Its helpers also serve the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        HttpServer server = AppServer.start(8080, Paths.get("stubs/apps.json"), "YOUR_API_KEY", "YOUR_API_USER:YOUR_API_PASSWORD");
        try {
            System.out.println(describe(launch()));
        } finally {
            server.stop(0);
        }
    }

    /** Opens the launcher activity that the manifest names, as the home screen would. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that the given one started last. */
    static Activity follow(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The address that a web screen loaded last. */
    static String loaded(Activity webScreen) {
        ViewGroup content = webScreen.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /** The class name of the activity that the given one started last. */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The first view under root that shows the given text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String describe(Activity screen) {
        StringBuilder texts = new StringBuilder("Screen: " + screen.getClass().getSimpleName());
        texts(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
