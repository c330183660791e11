/*
 * Posted to the GL thread when a rewarded video starts playing. It calls the script function
 * jsCallbackAdDidStart with no arguments.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdStartCallback implements Runnable {

    final RewardedVideoListener listener;

    AdStartCallback(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidStart()");
    }
}
