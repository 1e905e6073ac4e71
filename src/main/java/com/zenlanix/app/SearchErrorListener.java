/*
 * Volley error callback for the first search request.
 */
package com.zenlanix.app;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed search hides the wait layout and shows the no-internet toast.
 */
class SearchErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the wait layout is hidden; results already in the grid stay as they are.
        activity.progressLayout.setVisibility(View.GONE);
        // Uses the same toast text as the other error listeners.
        Toast.makeText(CRApplication.getAppContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
