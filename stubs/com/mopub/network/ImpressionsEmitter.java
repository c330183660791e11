/*
 * Stand-in for MoPub's impression emitter (see com.mopub.common.MoPub): each shown ad gives its
 * listeners one impression. The stand-in network earns nothing, so the revenue is 0.
 */
package com.mopub.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionsEmitter {

    private static final List<ImpressionListener> listeners = new ArrayList<>();

    public static void addListener(ImpressionListener listener) {
        listeners.add(listener);
    }

    public static void send(String adUnitId, String adUnitFormat) {
        JSONObject json = new JSONObject();
        try {
            json.put("adunit_id", adUnitId);
            json.put("adunit_name", adUnitId);
            json.put("adunit_format", adUnitFormat);
            json.put("currency", "USD");
            // This stub fixes publisher_revenue at 0, while MoPub filled it with the revenue its
            // server reported for each impression.
            json.put("publisher_revenue", 0.0);
            json.put("network_name", "stand-in");
            json.put("network_placement_id", adUnitId);
            json.put("adgroup_name", "stand-in");
            json.put("adgroup_type", "network");
            json.put("adgroup_priority", 1);
            json.put("precision", "exact");
            json.put("adgroup_id", adUnitId);
            json.put("id", UUID.randomUUID().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (ImpressionListener listener : listeners) {
            listener.onImpression(adUnitId, new ImpressionData(json));
        }
    }
}
