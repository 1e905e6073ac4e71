/*
 * Connects the reload button to RefreshRunnable.
 */
package com.zenlanix.app;

import android.view.View;

/**
 * The reload button loads the fragment's section again.
 */
class ReloadClickListener implements View.OnClickListener {
    final VideoGridFragment fragment;

    ReloadClickListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Run directly, not posted, so the wait layout is showing before onClick returns.
        new RefreshRunnable(fragment).run();
    }
}
