/*
 * Posted to the GL thread when an interstitial fails to load. It forwards the integer error code
 * to the script function for that unit.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class InterstitialLoadErrorCallback implements Runnable {

    final InterstitialAdListener listener;
    final Integer code;

    InterstitialLoadErrorCallback(InterstitialAdListener listener, Integer code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        if (listener.adUnitId.equals("43b2c95eeef64ec3b60d97a3ed9d8df2")) {
            // The code is joined into the script text, so an error code of 2 on the normal unit
            // evaluates jsCallbackFullAdLoadError(2).
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdLoadError(" + code + ")");
        } else if (listener.adUnitId.equals("32542ad524be4d0eb3d856221a5912c5")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdLoadError(" + code + ")");
        }
    }
}
