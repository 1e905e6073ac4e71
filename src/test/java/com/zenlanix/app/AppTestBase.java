package com.zenlanix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import videoapi.VideoApiServer;

/**
 * Starts the stand-in video API in-process and points the app's fixed host at it through the
 * JVM's proxy setting.
 */
public abstract class AppTestBase {
    static VideoApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = new VideoApiServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
