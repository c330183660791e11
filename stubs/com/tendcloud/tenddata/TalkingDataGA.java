/*
 * Stand-in for the TalkingData game analytics SDK, which is not served here: each call is
 * delivered to the app's log, tag "TalkingDataGA", one line a call, standing for the upload.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        deliver("onEvent " + eventId + " " + eventData);
    }

    static void deliver(String line) {
        Log.i("TalkingDataGA", line);
    }
}
