package com.zenlanix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenlanix.app.json.VideoListItem;

/**
 * Opens the tapped video, or calls interstitialAd.b() instead when all three checks pass.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoGridFragment fragment;

    VideoItemClickListener(VideoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoListItem videoItem = (VideoListItem) parent.getItemAtPosition(position);
		// The intent is kept in static MainActivity.videoIntent; only the else branch starts it
		// here.
		MainActivity.videoIntent = new Intent(fragment.mainActivity, VideoActivity.class);
		MainActivity.videoIntent.putExtra("VideoListItem", videoItem);
		// The click is counted before shouldShowInterstitial is asked.
		CRApplication.registerClick();
		if(MainActivity.interstitialAd != null &&
				MainActivity.interstitialAd.a() &&
				CRApplication.shouldShowInterstitial())
			MainActivity.interstitialAd.b();
        else
        	fragment.startActivity(MainActivity.videoIntent);
	}

}
