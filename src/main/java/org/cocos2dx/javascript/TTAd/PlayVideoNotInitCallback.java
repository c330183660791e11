/*
 * Posted when a rewarded video is requested before initialization finishes. It calls
 * jsCallbackAdDidError.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class PlayVideoNotInitCallback implements Runnable {

    final PlayRewardedVideoTask task;

    PlayVideoNotInitCallback(PlayRewardedVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidError()");
    }
}
