/*
 * Applies the ads configuration fetched at application level. The "entries" array is deserialized
 * into AdsConfigItem objects, and each item is routed by its type string to one of three static
 * CRApplication setters: interstitial_home, interstitial_page or banner. Items of any other type
 * are skipped. Any failure is printed and dropped, so settings applied before the failure stay in
 * place.
 */
package com.zenlanix.app;

import com.android.volley.Response;
import com.zenlanix.app.json.AdsConfigItem;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class AdsConfigResponseListener implements Response.Listener<JSONObject> {
    final CRApplication application;

    AdsConfigResponseListener(CRApplication application) {
        this.application = application;
    }

    @Override
	public void onResponse(JSONObject response) {
		try {
			Type listType = new AdsConfigListType(this).getType();
			Gson gson = new Gson();
			// The array is turned back into JSON text because Gson parses strings, not org.json
			// objects; a missing "entries" key throws here and nothing is applied.
			List<AdsConfigItem> adslist = gson.fromJson(response.get("entries").toString(), listType);
			for (AdsConfigItem item : adslist) {
				// A null type throws at this comparison and ends the loop. If the same type
				// appears more than once, each item calls its setter again in list order.
				if(item.getType().equals("interstitial_home"))
					CRApplication.setInterstitialConfig(item);
				else if(item.getType().equals("interstitial_page"))
					CRApplication.setVideoConfig(item);
				else if(item.getType().equals("banner"))
					CRApplication.setBannerConfig(item);
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
