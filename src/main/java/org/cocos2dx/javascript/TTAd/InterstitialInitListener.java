/*
 * Runs once the MoPub SDK finishes initializing. It builds the normal and backup interstitials
 * through RewardVideoManager.initIntAD and then raises the shared initFinish flag.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;

import com.mopub.common.SdkInitializationListener;

import org.cocos2dx.javascript.AppActivity;

class InterstitialInitListener implements SdkInitializationListener {

    final RewardVideoManager manager;
    final AppActivity activity;

    InterstitialInitListener(RewardVideoManager manager, AppActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        Log.d("MoPub", "onInitializationFinished");
        RewardVideoManager.mNormalInterstitial = RewardVideoManager.initIntAD(activity,"43b2c95eeef64ec3b60d97a3ed9d8df2");
        RewardVideoManager.mBackUpInterstitial = RewardVideoManager.initIntAD(activity,"32542ad524be4d0eb3d856221a5912c5");
        // The flag is set only after both fields are assigned, and the load and play tasks check
        // this flag before they use any ad.
        RewardVideoManager.initFinish = true;
    }
}
