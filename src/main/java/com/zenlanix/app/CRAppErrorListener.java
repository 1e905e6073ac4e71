/*
 * Logs a failed application-level Volley request through VolleyLog using the error's message; no
 * state is changed and nothing is retried.
 */
package com.zenlanix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CRAppErrorListener implements Response.ErrorListener {
    final CRApplication application;

    CRAppErrorListener(CRApplication application) {
        this.application = application;
    }

    @Override
	public void onErrorResponse(VolleyError error) {
		VolleyLog.e("Error: ", error.getMessage());
	}

}
