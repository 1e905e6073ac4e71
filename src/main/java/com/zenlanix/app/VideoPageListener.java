/*
 * Appends the next page of videos to the grid's current adapter. It first stores the response's
 * "next_page" link on the activity for the following scroll. It then adds each deserialized entry
 * to the existing adapter, and finally clears the fragment's loading flag.
 */
package com.zenlanix.app;

import com.android.volley.Response;
import com.zenlanix.app.json.VideoListItem;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class VideoPageListener implements Response.Listener<JSONObject> {
    final VideoGridFragment fragment;

    VideoPageListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onResponse(JSONObject response) {
		try {
			Type listType = new VideoListTypeToken(this).getType();
			Gson gson = new Gson();
			((MainActivity)fragment.getActivity()).pendingUrl = response.get("next_page").toString();
			List<VideoListItem> videoList = gson.fromJson(response.get("entries").toString(), listType);
			for (VideoListItem videoItem : videoList) {
				((MainActivity)fragment.getActivity()).videoAdapter.add(videoItem);
			}
			// This line runs only after every item is added. If anything above throws, the flag
			// stays true and VideoGridFragment sends no further page requests.
			fragment.isLoadingMore = false;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
