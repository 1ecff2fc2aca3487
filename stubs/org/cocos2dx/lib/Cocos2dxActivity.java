/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here: only what this
 * project calls. It has no game and no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine's onCreate also sets up its GL view and starts the game; here it only keeps
        // the context.
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The engine runs the runnable on its GL thread; with none here, it runs on the main thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
