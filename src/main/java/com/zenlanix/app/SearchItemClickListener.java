/*
 * Starts VideoActivity with the tapped search result as an extra.
 */
package com.zenlanix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenlanix.app.json.VideoListItem;

/**
 * Opens the tapped search result in VideoActivity.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VideoActivity.class);
        // The key must match the one VideoActivity reads with getSerializableExtra. The row comes
        // from the adapter, so position is its index there.
        intent.putExtra("VideoListItem", (VideoListItem) parent.getItemAtPosition(position));
        activity.startActivity(intent);
    }
}
