/*
 * Evaluates jsCallbackFullExtraAdLoadError() through the JavaScript bridge when run, with no error
 * code, whereas the tests show listener load failures passing an int code.
 */
package org.cocos2dx.javascript.TTAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Posted to the GL thread when the backup interstitial is asked for before init finished.
 */
class LoadExtraErrorRunnable implements Runnable {

    final LoadFullAdTask task;

    LoadExtraErrorRunnable(LoadFullAdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullExtraAdLoadError()");
    }
}
