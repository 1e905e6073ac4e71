/*
 * Base class for the Robolectric tests. One VideoApiServer runs per test class and is reached
 * through the JVM-wide http.proxyHost and http.proxyPort properties. Helpers idle the main looper
 * while background requests finish. Before each test, the proxy port is restored and the app's
 * static click, ads and interstitial state is cleared.
 */
package com.zenlanix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import videoapi.VideoApiServer;

/**
 * Starts the stand-in video API in-process and points the app's fixed host at it through the
 * JVM's proxy setting; clears the app's static state before each test.
 */
public abstract class AppTestBase {
    static VideoApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new VideoApiServer(0);
        // Set once per class; only the port changes, both per test and in cutNetwork.
        System.setProperty("http.proxyHost", "127.0.0.1");
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void resetState() {
        // Reset before every test because cutNetwork points it elsewhere; FeaturesTest also calls
        // resetState partway through a test to restore the network.
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        CRApplication.resetClickCount();
        CRApplication.setBannerConfig(null);
        CRApplication.setInterstitialConfig(null);
        CRApplication.setVideoConfig(null);
        MainActivity.interstitialAd = null;
        MainActivity.interstitialShown = false;
    }

    /**
     * Sends the app's requests to a port where nothing listens.
     */
    static void cutNetwork() throws Exception {
        // The port is free once the socket closes, so requests sent through it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs the main-thread tasks queued so far, including replies posted back from
            // request threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep leaves request threads time to finish between checks.
            Thread.sleep(20);
        }
    }

    /**
     * Starts MainActivity and waits until both of its first loads of the home feed have landed.
     */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.videoAdapter != null && main.videoAdapter.getCount() > 0);
        settle();
        return main;
    }

    /**
     * Idles the main looper for half a second, so that replies still on their way land.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        // Waits on wall-clock time, not looper time, while still idling the looper.
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
