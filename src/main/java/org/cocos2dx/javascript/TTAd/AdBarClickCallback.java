/*
 * Runnable that RewardedVideoListener posts to the GL thread when a rewarded video is clicked. It
 * calls the script function jsCallbackAdBarClick with no arguments.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdBarClickCallback implements Runnable {

    final RewardedVideoListener listener;

    AdBarClickCallback(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdBarClick()");
    }
}
