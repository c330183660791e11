/*
 * Shows the normal interstitial, or posts an error to script when it is missing or not loaded.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

final class PlayFullVideoTask implements Runnable {

    @Override
    public void run() {
        if (RewardVideoManager.mNormalInterstitial == null) {
            Log.d("RewardVideoManager", "playVideoAd no instance");
            RewardVideoManager.mainActive.runOnGLThread(new PlayFullAdNoInstanceCallback(this));
            return;
        }
        // A not-ready ad is reported to script rather than loaded here. Loading is left to a
        // separate request.
        if (!RewardVideoManager.mNormalInterstitial.isReady()) {
            Log.d("RewardVideoManager", "playFullVideoAd not ready");
            RewardVideoManager.mainActive.runOnGLThread(new PlayFullAdNotReadyCallback(this));
            return;
        }
        RewardVideoManager.mNormalInterstitial.show();
    }
}
