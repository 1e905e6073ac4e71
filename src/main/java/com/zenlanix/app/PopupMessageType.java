/*
 * Gson type token for AndroidMessage, used by PopupMessageListener to deserialize the popup
 * response.
 */
package com.zenlanix.app;

import com.zenlanix.app.json.AndroidMessage;
import com.google.gson.reflect.TypeToken;

class PopupMessageType extends TypeToken<AndroidMessage> {
    final PopupMessageListener owner;

    PopupMessageType(PopupMessageListener owner) {
        this.owner = owner;
    }
}
