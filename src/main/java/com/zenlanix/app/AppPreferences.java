/*
 * Reads and writes string values by key in the default shared preferences, looking them up again
 * from the given context on each call.
 */
package com.zenlanix.app;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the default shared preferences.
 */
public class AppPreferences {

    /**
     * @return the stored value, or null when absent
     */
    public String getValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public void setValue(Context context, String key, String value) {
        // apply returns at once and the disk write happens in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
