/*
 * Posted to the GL thread when an interstitial finishes loading. It logs which unit loaded and
 * tells script through that unit's load-finish function.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class InterstitialLoadedCallback implements Runnable {

    final InterstitialAdListener listener;

    InterstitialLoadedCallback(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The normal unit reports jsCallbackFullAdLoadFinish and the backup unit reports
        // jsCallbackFullExtraAdLoadFinish. An unknown id produces neither a log line nor a script
        // call.
        if (listener.adUnitId.equals("43b2c95eeef64ec3b60d97a3ed9d8df2")) {
            Log.d("RewardVideoManager", "onInterstitialAdLoaded full ad");
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdLoadFinish()");
        } else if (listener.adUnitId.equals("32542ad524be4d0eb3d856221a5912c5")) {
            Log.d("RewardVideoManager", "onInterstitialAdLoaded back up ad");
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdLoadFinish()");
        }
    }
}
