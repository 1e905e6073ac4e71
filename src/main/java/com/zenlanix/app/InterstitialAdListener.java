/*
 * Relays interstitial ad lifecycle events to MainActivity.
 */
package com.zenlanix.app;

import com.google.android.gms.ads.AdListener;

/**
 * Three callbacks clear the static MainActivity.interstitialShown flag; onAdLoaded() calls
 * showInterstitialAd before showInterstitial.
 */
class InterstitialAdListener extends AdListener {
    /**
     * The flag written below is static, so it is shared across MainActivity instances rather than
     * held by this referenced activity.
     */
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onAdClosed() {
		MainActivity.interstitialShown = false;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		MainActivity.interstitialShown = false;
	}

	@Override
	public void onAdLoaded() {
		// Both run on every load event, in this order.
		activity.showInterstitialAd();
		activity.showInterstitial();
	}

	@Override
	public void onAdLeftApplication() {
		MainActivity.interstitialShown = false;
	}


}
