/*
 * Posted when a rewarded video fails during playback. It calls jsCallbackAdDidError, the same
 * function the play task calls when it cannot start a video.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdPlaybackErrorCallback implements Runnable {

    final RewardedVideoListener listener;

    AdPlaybackErrorCallback(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidError()");
    }
}
