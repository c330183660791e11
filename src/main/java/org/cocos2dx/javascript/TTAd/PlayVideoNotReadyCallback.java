/*
 * Posted when a rewarded video is requested but none is loaded. It calls jsCallbackAdDidError.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class PlayVideoNotReadyCallback implements Runnable {

    final PlayRewardedVideoTask task;

    PlayVideoNotReadyCallback(PlayRewardedVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidError()");
    }
}
