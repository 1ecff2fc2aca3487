/*
 * Relays a tap on the withdraw button to the game by running AdUtil.onGetCash() in its JS, queued
 * through the activity onto the GL thread.
 */
package cn.minelix.common;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import static org.cocos2dx.javascript.AppActivity.app;

/**
 * Calls from the app's views into the game's JS.
 */
public class AndroidBridge {
    /**
     * 提现按钮被点击，通知游戏。evalString has to run on the GL thread.
     */
    public static void onGetCash() {
        // app is set in AppActivity.onCreate, so this must not run before the activity exists.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdUtil.onGetCash()");
            }
        });
    }
}
