/*
 * Switches from the splash screen to MainActivity and finishes the splash activity, so pressing
 * Back does not return to it.
 */
package com.zenlanix.app;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
    final FirstScreenActivity activity;

    SplashToMainRunnable(FirstScreenActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        Intent it = new Intent(activity, MainActivity.class);
        activity.startActivity(it);
        activity.finish();
    }

}
