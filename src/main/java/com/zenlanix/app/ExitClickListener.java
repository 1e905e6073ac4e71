package com.zenlanix.app;

import android.content.DialogInterface;

/**
 * Runs CRApplication.resetClickCount before finishing MainActivity when the dialog button is pressed.
 */
class ExitClickListener implements DialogInterface.OnClickListener{
	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CRApplication.resetClickCount();
		activity.finish();
	}
}
