/*
 * Holds the five views of one video row, which VideoListAdapter caches in the row's tag.
 */
package com.zenlanix.app.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class VideoViewHolder {
	public TextView title;
	public NetworkImageView image;
	public TextView duration;
	public TextView dateString;
	public TextView viewCount;
}
