/*
 * Stand-in for Tencent's GDT ad SDK, which is not rebuilt here: only what this project calls.
 * Clicks, resume and destroy are logged.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    private static final String TAG = "NativeUnifiedADData";
    private final String title;
    private final String desc;

    NativeUnifiedADData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Context, container and logoParams are ignored here; the SDK also puts its ad logo into the
     * container at logoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onADClicked: " + title);
                }
            });
        }
    }

    public void resume() {
        Log.d(TAG, "resume: " + title);
    }

    public void destroy() {
        Log.d(TAG, "destroy: " + title);
    }
}
