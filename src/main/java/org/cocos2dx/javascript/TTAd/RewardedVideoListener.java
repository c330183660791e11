/*
 * Receives the SDK's rewarded video events and posts one callback Runnable per event to the GL
 * thread. Each Runnable then calls a single script function, or two for completion. Load failure
 * passes the integer error code along to script. Playback error keeps its code only in the log.
 * The adUnitId arguments are logged by none of the handlers and passed to none of the Runnables,
 * so every rewarded unit reaches script through the same functions.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import androidx.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

class RewardedVideoListener implements MoPubRewardedVideoListener {

    /**
     * Held for the lifetime of the listener and not read by any handler here.
     */
    final RewardVideoManager manager;

    RewardedVideoListener(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        Log.d("RewardVideoManager", "onRewardedVideoAdPlayClicked");
        RewardVideoManager.mainActive.runOnGLThread(new AdBarClickCallback(this));
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        Log.d("RewardVideoManager", "onRewardedVideoAdClosed ");
        RewardVideoManager.mainActive.runOnGLThread(new AdCloseCallback(this));

    }

    /**
     * Completion is the only event that sends two script calls, success and then reward
     * verification. The reward object is not forwarded.
     */
    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
        Log.d("RewardVideoManager", "onReward");
        RewardVideoManager.mainActive.runOnGLThread(new AdRewardCallback(this));
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        Log.d("RewardVideoManager", "onRewardedVideoAdFailed error:" + errorCode.getIntCode());
        // The int code is boxed into the Integer that AdLoadErrorCallback writes into the script
        // text.
        RewardVideoManager.mainActive.runOnGLThread(new AdLoadErrorCallback(this, errorCode.getIntCode()));
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        Log.d("RewardVideoManager", "onRewardedVideoAdLoaded");
        RewardVideoManager.mainActive.runOnGLThread(new AdLoadFinishCallback(this));
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        Log.d("RewardVideoManager", "onRewardedVideoAdPlayFailed error:" + errorCode.toString());
        // Only the text form of the error is logged, and script receives jsCallbackAdDidError with
        // no code.
        RewardVideoManager.mainActive.runOnGLThread(new AdPlaybackErrorCallback(this));
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        Log.d("RewardVideoManager", "onRewardedVideoAdPlayStart");
        RewardVideoManager.mainActive.runOnGLThread(new AdStartCallback(this));
    }

}
