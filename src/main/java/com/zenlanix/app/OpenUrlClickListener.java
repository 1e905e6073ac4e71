/*
 * Positive-button handler for the popup dialog that opens the message's redirect URL.
 */
package com.zenlanix.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenlanix.app.json.AndroidMessage;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final PopupMessageListener popupListener;
    final AndroidMessage message;

    OpenUrlClickListener(PopupMessageListener popupListener, AndroidMessage message) {
        this.popupListener = popupListener;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		String target = message.getUrl_redirect();
		// The URL is read from the message at click time and sent as an ACTION_VIEW intent, so the
		// system picks which app handles it.
		Intent targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
		popupListener.activity.startActivity(targetIntent);
    }

}
