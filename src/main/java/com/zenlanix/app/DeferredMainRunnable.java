package com.zenlanix.app;

/**
 * Runnable wrapper that calls MainActivity.loadOldAppMessage when run.
 */
class DeferredMainRunnable implements Runnable {
    final MainActivity activity;

    DeferredMainRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.loadOldAppMessage();
    }

}
