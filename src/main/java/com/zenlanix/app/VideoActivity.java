/*
 * Opened from the main grid and from search results, both of which pass the item under the
 * "VideoListItem" extra.
 */
package com.zenlanix.app;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenlanix.app.json.VideoListItem;

/**
 * Shows the title of the VideoListItem it is given and plays its video.
 */
public class VideoActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // The extra is required, because the next line dereferences it.
        VideoListItem item = (VideoListItem) getIntent().getSerializableExtra("VideoListItem");
        ((TextView) findViewById(R.id.video_title)).setText(item.getTitle());

        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(item.getVideo()));
        // Playback starts in onCreate; FeaturesTest checks that the URI equals getVideo and that
        // the state is START.
        videoView.start();
    }
}
