/*
 * Receives impression events from the MoPub SDK and logs each one. It converts the impression JSON
 * to a map and sends that map to both SDKManager.analyticsTrack and SDKManager.TAADEvent. An
 * impression without data is only logged as a warning and is not tracked.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;

import java.util.Map;

import org.cocos2dx.javascript.SDKManager;
import org.json.JSONException;

class IlrdImpressionListener implements ImpressionListener {

    final RewardVideoManager manager;

    IlrdImpressionListener(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onImpression(@NonNull String adUnitId, @Nullable ImpressionData impressionData) {
        Log.i("ILRD", "impression for adUnitId= " + adUnitId);

        if (impressionData == null) {
            Log.w("ILRD", "impression data not available for adUnitId= " + adUnitId);
        } else {
            try {
                Log.i("ILRD", "impression data adUnitId= " + adUnitId
                        + "data=\n" + impressionData.getJsonRepresentation().toString(2));

                Map<String, Object> ilrd = RewardVideoManager.jsonToMap(impressionData.getJsonRepresentation());
                // One map goes to both sinks, and analytics records it under the event name
                // Mopub_ilrd.
                SDKManager.analyticsTrack("Mopub_ilrd",ilrd);
                SDKManager.TAADEvent(ilrd);
            } catch (JSONException e) {
                Log.e("ILRD", "Can't format impression data. e=" + e.toString());
            }
        }
    }
}
