/*
 * Evaluates the fixed script call jsCallbackStartHotUpdate() through the engine's JavaScript
 * bridge each time it runs, and holds no state of its own.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Posted to the GL thread by startHotUpdate, so script starts its update.
 */
class HotUpdateRunnable implements Runnable {

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("jsCallbackStartHotUpdate()");
    }
}
