/*
 * On a failed request, shows the short no_internet toast through the application context. The
 * activity is used only to resolve the string.
 */
package com.zenlanix.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoInternetErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    NoInternetErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(CRApplication.getAppContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
	}

}
