/*
 * Posted to the GL thread when a rewarded video fails to load. It passes the numeric error code to
 * script.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdLoadErrorCallback implements Runnable {

    final RewardedVideoListener listener;
    final Integer code;

    AdLoadErrorCallback(RewardedVideoListener listener, Integer code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        // The Integer is joined into the script text as a literal, so a code of 5 evaluates
        // jsCallbackAdLoadError(5).
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadError(" + code + ")");
    }
}
