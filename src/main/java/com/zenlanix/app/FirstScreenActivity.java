/*
 * Shows the splash layout, then posts SplashToMainRunnable on a main-thread Handler to run after
 * splashDelayMs (8000 ms).
 */
package com.zenlanix.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

public class FirstScreenActivity extends ActionBarActivity {

    private static int splashDelayMs = 8000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        /* Continue to the next screen after the splash delay. */
        new Handler().postDelayed(new SplashToMainRunnable(this), splashDelayMs);
    }

}
