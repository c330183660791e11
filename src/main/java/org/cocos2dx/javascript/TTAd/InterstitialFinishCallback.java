/*
 * Posted to the GL thread when an interstitial is dismissed, and it picks the script calls from
 * the listener's ad unit id.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class InterstitialFinishCallback implements Runnable {

    final InterstitialAdListener listener;

    InterstitialFinishCallback(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Each dismissal gives script two calls, finish and then close. The normal unit uses the
        // FullAd pair and the backup unit uses the FullExtraAd pair, in the same order.
        if (listener.adUnitId.equals("43b2c95eeef64ec3b60d97a3ed9d8df2")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdFinish()");
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdClose()");
        } else if (listener.adUnitId.equals("32542ad524be4d0eb3d856221a5912c5")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdFinish()");
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdClose()");
        }
    }
}
