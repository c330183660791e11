/*
 * Evaluates the fixed script call jsCallbackOpenRedPack() through the JavaScript bridge when run,
 * passing no arguments and holding no state.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Posted to the GL thread by setAfStatus for a non-organic install, so script opens the red pack.
 */
class OpenRedPackRunnable implements Runnable {

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackOpenRedPack()");
    }
}
