/*
 * Posted to the GL thread when an interstitial is shown. It calls jsCallbackFullAdStart for the
 * normal unit or jsCallbackFullExtraAdStart for the backup unit.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class InterstitialStartCallback implements Runnable {

    final InterstitialAdListener listener;

    InterstitialStartCallback(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adUnitId.equals("43b2c95eeef64ec3b60d97a3ed9d8df2")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdStart()");
        } else if (listener.adUnitId.equals("32542ad524be4d0eb3d856221a5912c5")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdStart()");
        }
    }
}
