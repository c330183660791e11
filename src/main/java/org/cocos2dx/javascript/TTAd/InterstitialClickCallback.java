/*
 * Posted to the GL thread after an interstitial click. The unit stored as mNormalInterstitial
 * calls jsCallbackFullAdClick, the backup unit calls jsCallbackFullExtraAdClick, and any other id
 * does nothing.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class InterstitialClickCallback implements Runnable {

    final InterstitialAdListener listener;

    InterstitialClickCallback(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adUnitId.equals("43b2c95eeef64ec3b60d97a3ed9d8df2")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdClick()");
        } else if (listener.adUnitId.equals("32542ad524be4d0eb3d856221a5912c5")) {
            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdClick()");
        }
    }
}
