/*
 * Volley error callback for search result pages after the first.
 */
package com.zenlanix.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed further search page lets the next scroll try again and shows the no-internet toast.
 */
class LoadMoreErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    LoadMoreErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared here as it is on success, so the failed page can be requested again.
        activity.loadingMore = false;
        // The text comes from the activity and the toast from the application context.
        Toast.makeText(CRApplication.getAppContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
