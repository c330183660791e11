/*
 * Keeps the activity, the two interstitial instances and an init flag in static fields that the
 * tasks and listeners of this package read and write. init must run first: it stores the activity,
 * registers the rewarded-video and impression listeners, then starts the SDK, whose
 * InterstitialInitListener receives the activity. Each public static call only switches to the UI
 * thread and hands off to a task, and results come back later as script callbacks. All four of
 * those calls dereference mainActive, so calling one before init throws NullPointerException.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.network.ImpressionsEmitter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

/**
 * Static bridge between the game and the ad SDK: one rewarded video unit, a normal and a backup
 * interstitial. Script calls the public static methods; answers reach script through the tasks
 * and listeners, which post them to the GL thread.
 */
public class RewardVideoManager {

    private static String TAG = "RewardVideoManager";
    /**
     * Used twice: as the ad unit in the SDK configuration at start, and as the unit that every
     * loadAd request asks for.
     */
    static final String REWARDED_AD_UNIT = "fb13507b411c46e49bb8f9b194aa7050";

    static AppActivity mainActive;
    static MoPubInterstitial mNormalInterstitial;
    static MoPubInterstitial mBackUpInterstitial;
    static boolean initFinish = false;

    private static RewardVideoManager mInstance = null;

    /**
     * The instance holds no fields of its own; it exists to be passed to the listeners made in
     * init.
     */
    public static RewardVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoManager();
        }
        return mInstance;
    }

    /**
     * The rewarded-video and impression listeners are registered before initializeSdk, so they are
     * already in place when the start callback fires, which the tests show can happen before
     * initializeSdk returns.
     */
    public void init(AppActivity activity) {
        Log.d(TAG, "init RewardVideoManager");

        mainActive = activity;
        MoPubRewardedVideos.setRewardedVideoListener(new RewardedVideoListener(this));
        ImpressionsEmitter.addListener(new IlrdImpressionListener(this));
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(REWARDED_AD_UNIT).build();
        MoPub.initializeSdk(activity, sdkConfiguration, new InterstitialInitListener(this, activity));
    }

    /**
     * The listener is attached before load because load can report its outcome at once. The
     * listener is keyed by adUnitId, which decides whether script hears the normal or the Extra
     * callbacks.
     */
    static MoPubInterstitial initIntAD(AppActivity activity, String adUnitId) {
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.setInterstitialAdListener(new InterstitialAdListener(adUnitId));
        interstitial.load();
        return interstitial;
    }

    /**
     * Copies the top level only: nested objects and arrays stay as JSONObject or JSONArray values,
     * and a JSON null becomes JSONObject.NULL, not null. For {"a":1,"b":{"c":2}} the map holds a=1
     * and b=a JSONObject {"c":2}.
     */
    static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * Returns at once; the outcome reaches script through the RewardedVideoListener set in init,
     * as jsCallbackAdLoadFinish or as jsCallbackAdLoadError with an int code.
     */
    public static void loadAd() {
        Log.d(TAG, "loadAd");
        mainActive.runOnUiThread(() -> MoPubRewardedVideos.loadRewardedVideo(REWARDED_AD_UNIT));
    }

    /**
     * The tests show that with nothing loaded, or with initFinish false, script gets
     * jsCallbackAdDidError.
     */
    public static void playVideoAd() {
        Log.d(TAG, "playVideoAd");
        mainActive.runOnUiThread(new PlayRewardedVideoTask());
    }

    /**
     * The tests show it plays the normal interstitial, and reports jsCallbackFullAdError when that
     * instance is null or not ready.
     */
    public static void playFullVideoAd() {
        Log.d(TAG, "playFullVideoAd");
        mainActive.runOnUiThread(new PlayFullVideoTask());
    }

    /**
     * The tests show it works on mBackUpInterstitial, and reports jsCallbackFullExtraAdLoadError
     * when that instance is null or initFinish is false.
     */
    public static void loadFullAd() {
        Log.d(TAG, "loadFullAd");
        mainActive.runOnUiThread(new LoadFullAdTask());
    }
}
