/*
 * Volley success callback that grows SearchActivity's result list by a further page.
 */
package com.zenlanix.app;

import com.android.volley.Response;
import com.zenlanix.app.json.VideoListItem;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Appends a further page of search results and stores the next page address.
 */
class NextPageResponseListener implements Response.Listener<JSONObject> {
    final SearchActivity activity;

    NextPageResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Read first from the reply; if "next_page" or "entries" is missing, the call throws
            // and the catch leaves loadingMore unchanged.
            activity.nextPageUrl = response.get("next_page").toString();
            activity.resultsAdapter.addAll(new Gson().fromJson(response.get("entries").toString(), VideoListItem[].class));
            // Cleared only after the rows have been appended.
            activity.loadingMore = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
