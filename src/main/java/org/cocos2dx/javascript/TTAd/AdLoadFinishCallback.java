/*
 * Posted to the GL thread when a rewarded video has loaded, so that script knows a later play
 * request can show it.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdLoadFinishCallback implements Runnable {

    final RewardedVideoListener listener;

    AdLoadFinishCallback(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // jsCallbackAdLoadFinish
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");
    }
}
