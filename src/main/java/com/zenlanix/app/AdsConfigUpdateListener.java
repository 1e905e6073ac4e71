/*
 * Applies the refreshed ads configuration for MainActivity and then triggers its interstitial.
 * Parsing and routing work the same way as in the application-level listener: the "entries" array
 * becomes AdsConfigItem objects, and each is dispatched to a CRApplication setter by its type
 * string. Once the whole list is applied, the activity's showInterstitialAd runs.
 */
package com.zenlanix.app;

import com.android.volley.Response;
import com.zenlanix.app.json.AdsConfigItem;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class AdsConfigUpdateListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    AdsConfigUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onResponse(JSONObject response) {
		try {
			Type listType = new AdsConfigUpdateType(this).getType();
			Gson gson = new Gson();
			List<AdsConfigItem> adslist = gson.fromJson(response.get("entries").toString(), listType);
			for (AdsConfigItem item : adslist) {
				if(item.getType().equals("interstitial_home"))
					CRApplication.setInterstitialConfig(item);
				else if(item.getType().equals("interstitial_page"))
					CRApplication.setVideoConfig(item);
				else if(item.getType().equals("banner"))
					CRApplication.setBannerConfig(item);
			}
			// This call is reached only after every entry is parsed and dispatched; any exception
			// above skips it.
			activity.showInterstitialAd();

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
