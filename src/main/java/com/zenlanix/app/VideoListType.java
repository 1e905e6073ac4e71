/*
 * Gson type token for a List of VideoListItem, used by VideoListListener to deserialize entries.
 */
package com.zenlanix.app;

import com.zenlanix.app.json.VideoListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoListType extends TypeToken<List<VideoListItem>> {
    final VideoListListener owner;

    VideoListType(VideoListListener owner) {
        this.owner = owner;
    }
}
