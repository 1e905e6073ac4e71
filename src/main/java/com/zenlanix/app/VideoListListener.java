/*
 * Fills the grid with the first page of a section. The response's "next_page" link is stored on
 * the activity for later paging. The "entries" array is deserialized into video items and loaded
 * into a freshly created adapter. When the requested URL is the latest-videos URL, the raw entries
 * JSON is also cached in CRApplication. On any failure, the loading layout gives way to the error
 * layout.
 */
package com.zenlanix.app;

import android.view.View;
import android.widget.GridView;

import com.android.volley.Response;
import com.zenlanix.app.adapter.VideoListAdapter;
import com.zenlanix.app.json.VideoListItem;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class VideoListListener implements Response.Listener<JSONObject> {
    final MainActivity activity;
    final String url;

    VideoListListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
	public void onResponse(JSONObject response) {

		try {
			Type listType = new VideoListType(this).getType();
			Gson gson = new Gson();
			// This is stored before the entries are parsed, so a response with a bad "entries"
			// array still updates the paging link.
			activity.pendingUrl = response.get("next_page").toString();
			List<VideoListItem> videoList = gson.fromJson(response.get("entries").toString(), listType);
			activity.videoGrid = (GridView) activity.findViewById(R.id.list_main);
			// A new adapter replaces the old one on each response, so switching sections clears
			// the previous items instead of appending to them.
			activity.videoAdapter = new VideoListAdapter(activity.getApplicationContext(), R.layout.video_item_list);
			activity.videoGrid.setAdapter(activity.videoAdapter);
			activity.loadingLayout.setVisibility(View.GONE);
			
			for (VideoListItem videoItem : videoList) {
				activity.videoAdapter.add(videoItem);
			}
			// The url field holds the request URL passed in at construction; it is compared
			// against the string resource, not the response.
			if(url.equals(activity.getString(R.string.url_latest)))
				CRApplication.latestEntriesJson = response.get("entries").toString();
		}catch (Exception e) {
			// Any error here leaves the grid without new items and switches to the error layout.
			e.printStackTrace();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}

}
