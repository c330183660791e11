/*
 * Checks the shared initialization flag and the backup instance. It then either posts an immediate
 * load-finish to script or starts a load, whose result arrives later as an interstitial event.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

/**
 * Loads mBackUpInterstitial, or reports straight away if it is already loaded.
 */
final class LoadFullAdTask implements Runnable {

    @Override
    public void run() {
        // The flag is checked first, because the interstitial fields are assigned only when SDK
        // initialization finishes.
        if (!RewardVideoManager.initFinish) {
            RewardVideoManager.mainActive.runOnGLThread(new LoadExtraErrorRunnable(this));
            Log.d("RewardVideoManager", "===== loadAd init not finish======");
            return;
        }
        if (RewardVideoManager.mBackUpInterstitial == null) {
            RewardVideoManager.mainActive.runOnGLThread(new LoadExtraErrorAltRunnable(this));
            Log.d("RewardVideoManager", "loadFullAd no instance");
            return;
        }

        // If the ad is already ready, no new load is issued and script is told at once.
        if (RewardVideoManager.mBackUpInterstitial.isReady()) {
            // jsCallbackFullAdLoadFinish
            RewardVideoManager.mainActive.runOnGLThread(new FullAdLoadFinishCallback(this));
        } else {
            // The call returns without a result, and success or failure comes back through the
            // interstitial's listener.
            RewardVideoManager.mBackUpInterstitial.load();
        }
    }
}
