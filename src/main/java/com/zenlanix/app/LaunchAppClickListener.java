/*
 * Dialog button handler that opens another installed app by a fixed package name, then finishes
 * MainActivity so it leaves the back stack.
 */
package com.zenlanix.app;

import android.content.DialogInterface;
import android.content.Intent;

class LaunchAppClickListener implements DialogInterface.OnClickListener{
	final MainActivity activity;

	LaunchAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = activity.getPackageManager().getLaunchIntentForPackage( "com.yamatele.app" );  
		activity.startActivity(i);
		activity.finish();
	} 
}
