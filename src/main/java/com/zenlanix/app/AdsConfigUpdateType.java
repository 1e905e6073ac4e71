/*
 * Gson type token for a List of AdsConfigItem, used by AdsConfigUpdateListener to deserialize
 * entries.
 */
package com.zenlanix.app;

import com.zenlanix.app.json.AdsConfigItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdsConfigUpdateType extends TypeToken<List<AdsConfigItem>> {
    final AdsConfigUpdateListener owner;

    AdsConfigUpdateType(AdsConfigUpdateListener owner) {
        this.owner = owner;
    }
}
