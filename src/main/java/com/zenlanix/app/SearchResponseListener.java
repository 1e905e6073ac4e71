/*
 * Volley success callback for the first search page: it finds the grid, attaches the shared
 * adapter and fills it.
 */
package com.zenlanix.app;

import android.view.View;
import android.widget.GridView;

import com.android.volley.Response;
import com.zenlanix.app.json.VideoListItem;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Shows the first page of search results and stores the next page address.
 */
class SearchResponseListener implements Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.nextPageUrl = response.get("next_page").toString();
            // The grid is looked up and given the adapter again on every reply.
            activity.resultsGrid = (GridView) activity.findViewById(R.id.list_main);
            activity.resultsGrid.setAdapter(activity.resultsAdapter);
            // addAll appends to the adapter's current rows; in FeaturesTest a second query leaves
            // only its own single row.
            activity.resultsAdapter.addAll(new Gson().fromJson(response.get("entries").toString(), VideoListItem[].class));
            activity.progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
