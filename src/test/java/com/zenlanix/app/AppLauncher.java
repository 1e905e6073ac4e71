/*
 * Runs the app headlessly under Robolectric. It starts the splash screen, then builds the main
 * screen from the intent the splash started, and waits until the home grid and the fetched drawer
 * rows are in. It then prints the action bar title and every grid and drawer title.
 */
package com.zenlanix.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its host does, from the launcher, against the stand-in video API, and
 * prints what the screen shows. Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        FirstScreenActivity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Eight seconds of main-looper clock reach the splash's delayed start, which FeaturesTest
        // places between 7.9 and 8 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent started = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started activities without launching them, so MainActivity is built
        // by hand from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        NavigationDrawerFragment drawer = (NavigationDrawerFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // More than two drawer rows means that fetched entries have arrived beyond Home and
        // Popular.
        waitFor(() -> main.videoAdapter != null && main.videoAdapter.getCount() > 0 && drawer.menuAdapter.getCount() > 2);

        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println("Grid:");
        for (int i = 0; i < main.videoAdapter.getCount(); i++) {
            System.out.println("  " + main.videoAdapter.getItem(i).getTitle());
        }
        System.out.println("Drawer:");
        for (int i = 0; i < drawer.menuAdapter.getCount(); i++) {
            System.out.println("  " + drawer.menuAdapter.getItem(i).getTitle());
        }
    }
}
