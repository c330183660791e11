/*
 * Overrides nothing, so running it evaluates the same script call as its parent, and the task it
 * is given sits in the inherited field.
 */
package org.cocos2dx.javascript.TTAd;

/**
 * Posted to the GL thread when there is no backup interstitial instance to load. Script hears the
 * same error as when init has not finished.
 */
class LoadExtraErrorAltRunnable extends LoadExtraErrorRunnable {

    LoadExtraErrorAltRunnable(LoadFullAdTask task) {
        super(task);
    }
}
