/*
 * Posted to the GL thread after a rewarded video closes. It calls the script function
 * jsCallbackAdDidClose with no arguments.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdCloseCallback implements Runnable {

    final RewardedVideoListener listener;

    AdCloseCallback(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidClose()");
    }
}
