/*
 * Posted to the GL thread when a rewarded video completes. It sends script two calls, one after
 * the other.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdRewardCallback implements Runnable {

    final RewardedVideoListener listener;

    AdRewardCallback(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Success is reported first, so script sees jsCallbackAdDidSucceed before
        // jsCallbackAdRewardVerify.
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidSucceed()");
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdRewardVerify()");
    }
}
