/*
 * Posted when a full-screen ad is requested but no normal interstitial exists. It reports
 * jsCallbackFullAdError to script.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class PlayFullAdNoInstanceCallback implements Runnable {

    final PlayFullVideoTask task;

    PlayFullAdNoInstanceCallback(PlayFullVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdError()");
    }
}
