/*
 * Builds video list rows from VideoListItem objects. Each row shows a title, a thumbnail loaded
 * through Volley, a duration, a relative age and a view count. Rows are recycled through
 * convertView, and the child views are cached in a VideoViewHolder kept in the row's tag.
 */
package com.zenlanix.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenlanix.app.R;
import com.zenlanix.app.VolleyHelper;
import com.zenlanix.app.json.VideoListItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoListAdapter extends ArrayAdapter<VideoListItem> {
	private final int layoutResId;
    private ImageLoader imageLoader;
    

	public VideoListAdapter(Context context, int layoutResId) {
		super(context, 0);
		this.layoutResId = layoutResId;
		this.imageLoader = VolleyHelper.getInstance().getImageLoader();
	}

	/**
	 * Reuses the recycled row when the list supplies one. Otherwise it inflates the layout given
	 * to the constructor.
	 */
	private View inflateIfNeeded(View view) {
		return view != null ? view : ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, null);
	}

	/**
	 * Parses the timestamp as "yyyy-MM-dd HH:mm:ss" in the default time zone and describes it
	 * relative to now. A timestamp three hours old gives text such as "3 hours ago". If parsing
	 * fails, the error is logged and the current time is used instead, so the result describes the
	 * present moment.
	 */
	private String formatDate(String timeStr) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date oldDate = new Date();

		try {
			oldDate = dateFormat.parse(timeStr);
		} catch (ParseException e) {
			Log.e("tag", e.getMessage());
		}

		Date currentDate = new Date();
		long time = oldDate.getTime();
		long now = currentDate.getTime();

		return DateUtils.getRelativeTimeSpanString(time, now,
				0L).toString();

	}

	/**
	 * Looks up the five row views only when the tag does not already hold a holder. Recycled rows
	 * therefore skip findViewById.
	 */
	private VideoViewHolder getViewHolder(View view) {
		VideoViewHolder viewHolder;
		Object tag = view.getTag();
		if (tag == null || !(tag instanceof VideoViewHolder)) {
			viewHolder = new VideoViewHolder();
			viewHolder.title = (TextView) view.findViewById(R.id.video_item_title);
			viewHolder.image = (NetworkImageView) view.findViewById(R.id.video_item_image);
			viewHolder.duration = (TextView) view.findViewById(R.id.video_item_duration);
			viewHolder.dateString = (TextView) view.findViewById(R.id.video_item_date_string);
			viewHolder.viewCount = (TextView) view.findViewById(R.id.view_count_item);
			view.setTag(viewHolder);
		} else {
			viewHolder = (VideoViewHolder) tag;
		}
		return viewHolder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Create Rambla font
	    Typeface font = Typeface.createFromAsset( getContext().getAssets(), "fonts/Rambla-Regular.ttf");
		
		View v = inflateIfNeeded(convertView);
		VideoViewHolder viewHolder = getViewHolder(v);

		VideoListItem item = getItem(position);
		String strTitle = String.format("%s", item.getTitle());
		viewHolder.title.setText(strTitle);
		viewHolder.image.setImageUrl(item.getImage(), imageLoader);
		// String.valueOf prints "null" when the item has no human duration. The view count below
		// behaves the same way.
		viewHolder.duration.setText(String.valueOf(item.getHuman_duration()));
		
		String dateString = formatDate(item.getDate_added());
		viewHolder.dateString.setText(dateString);
		viewHolder.viewCount.setText(String.valueOf(item.getViews()));
		
		viewHolder.title.setTypeface(font);
		
		return v;
	}
}
