/*
 * Stand-in for MoPub's impression-level revenue data (see com.mopub.common.MoPub).
 */
package com.mopub.network;

import org.json.JSONObject;

public class ImpressionData {

    private final JSONObject json;

    ImpressionData(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJsonRepresentation() {
        return json;
    }
}
