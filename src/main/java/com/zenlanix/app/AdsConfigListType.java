/*
 * Gson type token for a List of AdsConfigItem, letting AdsConfigResponseListener deserialize the
 * generic "entries" array.
 */
package com.zenlanix.app;

import com.zenlanix.app.json.AdsConfigItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdsConfigListType extends TypeToken<List<AdsConfigItem>> {
    final AdsConfigResponseListener owner;

    AdsConfigListType(AdsConfigResponseListener owner) {
        this.owner = owner;
    }
}
