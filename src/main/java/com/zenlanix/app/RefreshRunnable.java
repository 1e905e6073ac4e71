/*
 * Runs the reload steps synchronously on the caller's thread, working on both fragment and
 * MainActivity views.
 */
package com.zenlanix.app;

import android.view.View;

/**
 * Ends the swipe's refreshing state and loads the fragment's section again behind the wait layout.
 */
class RefreshRunnable implements Runnable {
    final VideoGridFragment fragment;

    RefreshRunnable(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.mainActivity.loadingLayout.setVisibility(View.VISIBLE);
        // Hidden here so that a failed reload can show it again.
        fragment.mainActivity.errorLayout.setVisibility(View.GONE);
        // Uses the section number the fragment was created with; in FeaturesTest, drawer row 2
        // gives 3.
        fragment.mainActivity.loadSection(fragment.getArguments().getInt("section_number"));
    }
}
