/*
 * Game activity that lays a full-screen ad layer over the engine's view and publishes itself
 * through the static app field, which the ad and bridge code read; resume and destroy are passed
 * on to GDTADManager after the engine's own handling.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.minelix.common.ads.GDTADManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;
    //广告层，盖在游戏上
    private FrameLayout adLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the most recently created activity; anything that reads app before onCreate runs
        // gets null.
        app = this;
        adLayer = new FrameLayout(this);
        // Added after super.onCreate, so the layer sits above that content and covers the game.
        addContentView(adLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds view to the ad layer; null params take the layer's default ones.
     */
    public void addAd(View view, FrameLayout.LayoutParams params) {
        if (params == null) {
            adLayer.addView(view);
        } else {
            adLayer.addView(view, params);
        }
    }

    public boolean hasAdView(View view) {
        return adLayer.indexOfChild(view) >= 0;
    }

    public void removeAllAdView() {
        adLayer.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GDTADManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GDTADManager.onDestroy();
    }
}
