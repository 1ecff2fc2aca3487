/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge, which is not rebuilt here:
 * with no JS engine to run it, evalString logs the JS that the game is given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
