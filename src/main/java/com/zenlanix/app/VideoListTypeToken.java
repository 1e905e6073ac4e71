/*
 * Subclasses TypeToken so that its generic superclass gives Gson the List<VideoListItem> type at
 * runtime.
 */
package com.zenlanix.app;

import com.zenlanix.app.json.VideoListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoListTypeToken extends TypeToken<List<VideoListItem>> {
    final VideoPageListener owner;

    VideoListTypeToken(VideoPageListener owner) {
        this.owner = owner;
    }
}
