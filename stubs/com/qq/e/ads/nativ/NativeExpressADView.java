/*
 * Stand-in for Tencent's GDT ad SDK, which is not rebuilt here: only what this project calls.
 * The rendered template is a plain blue box with a close control.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private static final String TAG = "NativeExpressADView";
    public final Map<String, Object> ext = new HashMap<>();
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        setBackgroundColor(Color.rgb(0xBB, 0xDE, 0xFB));
        TextView close = new TextView(getContext());
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClosed(NativeExpressADView.this);
            }
        });
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        listener.onRenderSuccess(this);
    }

    /**
     * The SDK's destroy releases the ad; here it only logs and removes the close control.
     */
    public void destroy() {
        Log.d(TAG, "destroy");
        removeAllViews();
    }
}
