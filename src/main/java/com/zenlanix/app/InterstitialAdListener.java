package com.zenlanix.app;

import com.google.android.gms.ads.AdListener;

/**
 * Three callbacks clear the static MainActivity.adLoading flag; b() calls loadAds before
 * showInterstitial.
 */
class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void a() {
		MainActivity.adLoading = false;
	}

	@Override
	public void a(int errorCode) {
		MainActivity.adLoading = false;
	}

	@Override
	public void b() {
		activity.loadAds();
		activity.showInterstitial();
	}

	@Override
	public void c() {
		MainActivity.adLoading = false;
	}


}
