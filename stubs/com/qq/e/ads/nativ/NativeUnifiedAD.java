/*
 * Stand-in for Tencent's GDT ad SDK, which is not rebuilt here: only what this project calls.
 * With no network, loadData serves the ads through the listener on the main thread once it returns, as
 * a network would; it plays no video.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    /**
     * appId and posId are not used to load anything here; posId only names the ads.
     */
    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int minVideoDuration) {
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
    }

    public void setVideoADContainerRender(int videoADContainerRender) {
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(new NativeUnifiedADData("广告 " + posId + "-" + i, "广告位 " + posId + " 的第 " + i + " 条广告"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(list);
            }
        });
    }
}
