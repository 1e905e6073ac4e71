/*
 * Handles a failed section-list request. It hides the activity's loading layout, shows its error
 * layout and displays the no_internet toast. Both layouts are assigned in
 * VideoGridFragment.onCreateView, and this listener reads them without a null check.
 */
package com.zenlanix.app;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoListErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    VideoListErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onErrorResponse(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        Toast.makeText(CRApplication.getAppContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
	}

}
