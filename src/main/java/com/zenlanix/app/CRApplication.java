/*
 * Keeps process-wide ad state in static fields: a click counter and the interstitial, banner and
 * video ad configs, which the static setters fill in. onCreate records the instance and
 * application context, then queues a Volley request for the ads config URL, with
 * AdsConfigResponseListener and CRAppErrorListener handling the reply. shouldShowInterstitial and
 * shouldShowVideoAd compare the counter with a config's click_between_ads to decide when an ad is
 * due.
 */
package com.zenlanix.app;

import android.app.Application;
import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zenlanix.app.json.AdsConfigItem;

public class CRApplication extends Application {
    /**
     * Application context
     */
    private static Context appContext;

    /**
     * Starts at 0 and changes only through incrementClickCount and resetClickCount; nothing caps
     * it.
     */
    private static int clickCount = 0;
    private static AdsConfigItem bannerConfig;
    private static AdsConfigItem interstitialConfig;
    private static AdsConfigItem videoConfig;
    private static CRApplication instance;

    public static String sharedKey;
    public static String latestEntriesJson;

    public CRApplication() {
        super();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AdsConfigItem getInterstitialConfig() {
        return interstitialConfig;
    }

    public static AdsConfigItem getBannerConfig() {
        return bannerConfig;
    }

    public static AdsConfigItem getVideoConfig() {
        return videoConfig;
    }

    public static boolean shouldShowInterstitial() {
        // True on the first click even with no config; after that, only when the count is a
        // multiple of click_between_ads, e.g. with 3 it is true at 1, 3, 6, 9. A click_between_ads
        // of 0 makes the modulo throw ArithmeticException.
        return CRApplication.getClickCount() == 1 || (getInterstitialConfig() != null && CRApplication.getClickCount() % CRApplication.getInterstitialConfig().getClick_between_ads() == 0);
    }

    public static boolean hasBannerConfig() {
        return getBannerConfig() != null;
    }

    public static boolean shouldShowVideoAd() {
        // Uses the same click rule, but takes the interval from the banner config, not
        // videoConfig.
        return CRApplication.getClickCount() == 1 || (hasBannerConfig() && CRApplication.getClickCount() % CRApplication.getBannerConfig().getClick_between_ads() == 0);
    }

    public void setAppContext(Context mAppContext) {
        appContext = mAppContext;
    }

    public void fetchAdsConfig() {
        // A null request body makes this a GET.
        JsonObjectRequest request = new JsonObjectRequest(getString(R.string.ads_config_url),
                null,
                new AdsConfigResponseListener(this),
                new CRAppErrorListener(this));

        // add the request to the queue
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // set the app context
        setAppContext(getApplicationContext());

        // fetch the ads config
        fetchAdsConfig();
    }

    public static void setInterstitialConfig(AdsConfigItem interstitialConfig) {
        CRApplication.interstitialConfig = interstitialConfig;
    }

    public static void resetClickCount() {
        CRApplication.clickCount = 0;
    }

    public static void setBannerConfig(AdsConfigItem bannerConfig) {
        CRApplication.bannerConfig = bannerConfig;
    }

    public static int getClickCount() {
        return clickCount;
    }

    public static void incrementClickCount() {
        CRApplication.clickCount++;
    }

    public static void setVideoConfig(AdsConfigItem videoConfig) {
        CRApplication.videoConfig = videoConfig;
    }
}
