package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Posted to the GL thread when there is no backup interstitial instance to load.
 */
class LoadExtraErrorAltRunnable implements Runnable {

    final LoadFullAdTask task;

    LoadExtraErrorAltRunnable(LoadFullAdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdLoadError()");
    }
}
