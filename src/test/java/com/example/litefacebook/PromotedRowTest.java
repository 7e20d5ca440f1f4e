/*
 * Robolectric tests of the promoted-apps row on StartActivity and MainActivity. Each test runs an
 * AppServer on a free port and puts its address in api.base.url, where ApiClient reads it. row()
 * waits for the asynchronous fetch by sleeping and running the main looper, then lays out the
 * RecyclerView so its view holders exist. The cases are a served list, a refused key, and a
 * malformed entry followed by a good file.
 */
package com.example.litefacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.litefacebook.activity.Selectfb;
import com.example.litefacebook.activity.StartActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PromotedRowTest {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(Path data, String key) throws IOException {
        // Port 0 lets the system pick a free port, which is then read back from getAddress.
        server = AppServer.start(0, data, key, "YOUR_API_USER:YOUR_API_PASSWORD");
        // Must be set before the activity is built, since ApiClient.getClient reads the property
        // each time it builds a client.
        System.setProperty("api.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Runs the main thread until the row gets its adapter, or for two seconds. */
    private static RecyclerView row(Activity screen) throws InterruptedException {
        RecyclerView row = screen.findViewById(R.id.rvAdListView);
        // At most 40 × 50 ms = 2 s. The sleep gives the network thread time, and idle runs the
        // Retrofit callback posted to the main looper. The loop stops as soon as an adapter is
        // set.
        for (int i = 0; i < 40 && row.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a measure and a layout, no holders are bound and
        // findViewHolderForAdapterPosition would return null.
        row.measure(0, 0);
        row.layout(0, 0, 2000, 400);
        return row;
    }

    private static String name(RecyclerView row, int position) {
        return ((TextView) row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void bothScreensShowTheServedAppsOnceEachTimeTheyOpenAndATapOpensTheApp() throws Exception {
        serve(Paths.get("stubs/apps.json"), "YOUR_API_KEY");
        // Each screen is opened twice, so a second opening must show the same four apps again, not
        // added to the first.
        for (Class<? extends Activity> screenClass : new Class[] {StartActivity.class, MainActivity.class, StartActivity.class, MainActivity.class}) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            RecyclerView row = row(screen);
            assertEquals(4, row.getAdapter().getItemCount());
            assertEquals("Photo Notes", name(row, 0));
            assertEquals("Pocket Atlas", name(row, 3));

            row.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.quicktasks", opened.getDataString());
        }
    }

    @Test
    public void refusedRequestLeavesTheRowEmptyAndTheScreenWorking() throws Exception {
        // A key that does not match makes the server answer 401. The row keeps no adapter, and the
        // launch button must still work.
        serve(Paths.get("stubs/apps.json"), "another key");
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(row(screen).getAdapter());
        screen.findViewById(R.id.launch).performClick();
        assertEquals(Selectfb.class.getName(), LaunchApp.started(screen));
    }

    @Test
    public void malformedEntrySetsNoRowAndTheNextFetchShowsOnlyItsOwnApps() throws Exception {
        Path data = Files.createTempFile("apps", ".json");
        // The second entry has only an id; with it in the data, the fetch sets no adapter, not
        // even for the complete first entry.
        Files.write(data, "{\"data\": [{\"id\": 9, \"app_name\": \"Kept\", \"app_icon\": \"i\", \"app_url\": \"u\", \"priority\": \"1\"}, {\"id\": 10}]}".getBytes(StandardCharsets.UTF_8));
        serve(data, "YOUR_API_KEY");
        assertNull(row(Robolectric.buildActivity(MainActivity.class).setup().get()).getAdapter());

        // Overwrites the same file, so the next fetch serves the four good entries; it shows
        // exactly those, with nothing left over from the failed fetch.
        Files.copy(Paths.get("stubs/apps.json"), data, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        RecyclerView row = row(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(4, row.getAdapter().getItemCount());
        assertEquals("Photo Notes", name(row, 0));
        // A true result shows the temp file was still there, and deletes it.
        assertTrue(Files.deleteIfExists(data));
    }
}
