/*
 * Volley error callback for VideoGridFragment's further pages.
 */
package com.zenlanix.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed further page lets the next scroll try again and shows the no-internet toast.
 */
class RefreshErrorListener implements Response.ErrorListener {
    final VideoGridFragment fragment;

    RefreshErrorListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared so the next scroll near the end can request the page again; FeaturesTest waits
        // for this flag to turn false.
        fragment.isLoadingMore = false;
        Toast.makeText(CRApplication.getAppContext(), fragment.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
