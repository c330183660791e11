/*
 * Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here): the script
 * it is given goes to the app's log, tag "JavascriptJavaBridge", where the script engine would run it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("JavascriptJavaBridge", value);
    }
}
