package com.zenlanix.app;

/**
 * Runnable wrapper that calls MainActivity.startDeferredInit when run.
 */
class DeferredMainRunnable implements Runnable {
    final MainActivity activity;

    DeferredMainRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.startDeferredInit();;
    }

}
