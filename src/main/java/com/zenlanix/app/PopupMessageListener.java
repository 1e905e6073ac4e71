/*
 * Shows a server-configured popup dialog on a counted schedule. The response is deserialized into
 * an AndroidMessage. If it is active, a persistent counter stored under "popup_print_count" is
 * incremented and saved. The dialog then appears on the first count and on every frequency-th
 * count after that. The positive button opens the message's URL, and the negative button only
 * dismisses. Any parse, number or preference error is printed and ignored.
 */
package com.zenlanix.app;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.zenlanix.app.json.AndroidMessage;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

class PopupMessageListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    PopupMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onResponse(JSONObject response) {
		try {
			Type popupType = new PopupMessageType(this).getType();
			Gson gson = new Gson();
			AndroidMessage popupConfig = gson.fromJson(response.toString(), popupType);
			if(popupConfig.isActive()){
				int counter = 0;
				AppPreferences prefManager = new AppPreferences();
				String counterStr = prefManager.getValue(activity.getApplicationContext(), "popup_print_count");
				if(counterStr != null)
					counter = Integer.valueOf(counterStr);
	
				// The counter is saved before the display check, so every active response counts,
				// shown or not.
				prefManager.setValue(activity.getApplicationContext(), "popup_print_count", String.valueOf(++counter));
	
				// With frequency 3, counts 1, 3, 6 and 9 show the dialog, while 2, 4 and 5 do not.
				// A frequency of 0 passes count 1 but throws ArithmeticException from count 2 on,
				// and the catch below absorbs it.
				if(counter == 1 || (counter % popupConfig.getFrequency()) == 0){
					new AlertDialog.Builder(activity)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle(popupConfig.getTitle())
							.setMessage(popupConfig.getMessage())
							.setPositiveButton(popupConfig.getYes(), new OpenUrlClickListener(this, popupConfig))
							.setNegativeButton(popupConfig.getNo(), null)
							.show();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
