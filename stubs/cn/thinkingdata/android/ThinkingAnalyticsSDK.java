/*
 * Stand-in for the ThinkingData analytics SDK, which is not served here: each call is delivered to
 * the app's log, tag "ThinkingAnalyticsSDK", one line a call, standing for the upload.
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    private final String appId;
    private String accountId;

    private ThinkingAnalyticsSDK(String appId) {
        this.appId = appId;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        ThinkingAnalyticsSDK instance = instances.get(appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(appId);
            instances.put(appId, instance);
        }
        return instance;
    }

    public void login(String accountId) {
        this.accountId = accountId;
        deliver("login", accountId, null);
    }

    /**
     * Only the given properties are logged here; the ThinkingData SDK also adds its preset
     * properties, such as device and time fields, to each event.
     */
    public void track(String eventName, JSONObject properties) {
        deliver("track", eventName, properties);
    }

    public void user_set(JSONObject properties) {
        deliver("user_set", null, properties);
    }

    public void user_setOnce(JSONObject properties) {
        deliver("user_setOnce", null, properties);
    }

    public void user_add(JSONObject properties) {
        deliver("user_add", null, properties);
    }

    private void deliver(String call, String name, JSONObject properties) {
        Log.i("ThinkingAnalyticsSDK", call + " app=" + appId + " account=" + accountId
                + (name == null ? "" : " name=" + name) + (properties == null ? "" : " " + properties));
    }
}
