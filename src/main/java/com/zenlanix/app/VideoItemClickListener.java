package com.zenlanix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenlanix.app.json.VideoListItem;

/**
 * Opens the tapped video, or calls interstitialAd.show() instead when all three checks pass.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoGridFragment fragment;

    VideoItemClickListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoListItem videoItem = (VideoListItem) parent.getItemAtPosition(position);
		// The intent is kept in static MainActivity.pendingIntent; only the else branch starts it
		// here.
		MainActivity.pendingIntent = new Intent(fragment.mainActivity, VideoActivity.class);
		MainActivity.pendingIntent.putExtra("VideoListItem", videoItem);
		// The click is counted before shouldShowInterstitial is asked.
		CRApplication.incrementClickCount();
		if(MainActivity.interstitialAd != null &&
				MainActivity.interstitialAd.isLoaded() &&
				CRApplication.shouldShowInterstitial())
			MainActivity.interstitialAd.show();
        else
        	fragment.startActivity(MainActivity.pendingIntent);
	}

}
