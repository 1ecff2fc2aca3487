/*
 * Stand-in for Tencent's GDT ad SDK, which is not rebuilt here: the container a self-rendered
 * ad's view is bound in.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
