package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Posted to the GL thread when mBackUpInterstitial is already loaded, so script gets
 * jsCallbackFullAdLoadFinish.
 */
class FullAdLoadFinishCallback implements Runnable {

    final LoadFullAdTask task;

    FullAdLoadFinishCallback(LoadFullAdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdLoadFinish()");
    }
}
