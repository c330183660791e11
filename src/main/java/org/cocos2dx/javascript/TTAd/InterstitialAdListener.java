/*
 * Turns the SDK's interstitial events for a single ad unit into Runnables posted to the GL thread.
 * Each Runnable keeps this listener and later reads adUnitId to choose between the normal and
 * Extra script functions. The interstitial argument is never read, because the unit is fixed when
 * the listener is constructed.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

final class InterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {

    /**
     * The callbacks compare this value against two fixed ad unit ids, and any other value makes
     * them do nothing.
     */
    final String adUnitId;

    InterstitialAdListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log.d("RewardVideoManager", "onInterstitialAdClicked");
        RewardVideoManager.mainActive.runOnGLThread(new InterstitialClickCallback(this));
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.d("RewardVideoManager", "onInterstitialAdVideoEnd");
        RewardVideoManager.mainActive.runOnGLThread(new InterstitialFinishCallback(this));
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.d("RewardVideoManager", "onInterstitialAdLoadFail error:" + errorCode.toString());
        // The SDK error is reduced to its integer code, which becomes the argument of the script's
        // load-error function.
        RewardVideoManager.mainActive.runOnGLThread(new InterstitialLoadErrorCallback(this, errorCode.getIntCode()));
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // No log line here, because InterstitialLoadedCallback logs once it knows which unit
        // loaded.
        RewardVideoManager.mainActive.runOnGLThread(new InterstitialLoadedCallback(this));
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log.d("RewardVideoManager", "onInterstitialAdShow");
        RewardVideoManager.mainActive.runOnGLThread(new InterstitialStartCallback(this));
    }
}
