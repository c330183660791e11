/*
 * Shows the rewarded video for REWARDED_AD_UNIT, or posts jsCallbackAdDidError to script when the
 * SDK is not initialized or no video is available.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import com.mopub.mobileads.MoPubRewardedVideos;

final class PlayRewardedVideoTask implements Runnable {

    @Override
    public void run() {
        if (!RewardVideoManager.initFinish) {
            Log.d("RewardVideoManager", "playVideoAd no such");
            RewardVideoManager.mainActive.runOnGLThread(new PlayVideoNotInitCallback(this));
            return;
        }
        // The availability check comes after the init check, so the SDK is never asked about
        // availability before initialization has finished.
        if (!MoPubRewardedVideos.hasRewardedVideo(RewardVideoManager.REWARDED_AD_UNIT)) {
            Log.d("RewardVideoManager", "playVideoAd not ready");
            RewardVideoManager.mainActive.runOnGLThread(new PlayVideoNotReadyCallback(this));
            return;
        }
        MoPubRewardedVideos.showRewardedVideo(RewardVideoManager.REWARDED_AD_UNIT);
    }
}
