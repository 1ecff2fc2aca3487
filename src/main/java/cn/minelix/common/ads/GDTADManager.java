/*
 * Loads, caches and shows three kinds of ads from the ad SDK for a Cocos2d-x game: rewarded
 * videos, express native views and self-rendered native ads. For each kind, a load method requests
 * an ad for a slot id (posId), and the SDK callback later stores it in a static map keyed by that
 * id. A show method then looks up the same id and displays the cached ad, so load must run and
 * call back first; otherwise show returns false or null. Parameters arrive from the game as JSON
 * strings with pixel sizes. The native ads shown last are kept in static fields so onResume and
 * onDestroy can forward to them, and removeAdCatch drops a slot from the caches.
 */
package cn.minelix.common.ads;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.minelix.common.AndroidBridge;

import com.qire.rabbitCompose.R;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import static org.cocos2dx.javascript.AppActivity.app;
import static org.cocos2dx.javascript.AppActivity.getContext;

/**
 * All state is static, so callers use the class without instances and share the same caches and
 * last-shown ads.
 */
public class GDTADManager {
    //广点通 在Resume 和 Destroy 时回调
    private static RewardVideoAD rewardVideoAD;
    /**
     * Self-rendered ad most recently picked by showNativeUnifiedAd; onResume and onDestroy forward
     * to it.
     */
    private static NativeUnifiedADData mADData;
    /**
     * Express view most recently picked by showGDTNativeAd, destroyed by onDestroy.
     */
    private static NativeExpressADView nativeExpressADView;
    /**
     * View built by the latest loadShowNativeUnified callback, held past that call.
     */
    private static View frameLayout;
    private static final String TAG = "GDTADManager";

    //广告缓存
    private static Map<String, RewardVideoAD> gdtVideoMap = new HashMap<>();
    /**
     * Each of the three caches holds at most one ad per slot id. A later load for the same id
     * replaces the earlier entry when its callback fires, and showing an ad does not remove it.
     */
    private static Map<String, NativeExpressADView> gdtNativeMap = new HashMap<>();
    //自渲染2.0 广告缓存
    private static Map<String, NativeUnifiedADData> gdtNativeUnifiedAds = new HashMap<>();

    /**
     * Requests a rewarded video for posId; data is handed back to the game unchanged when the
     * video closes. The one-element array lets the listener refer to the instance it belongs to,
     * because the anonymous class cannot read a local that is still being assigned. The static
     * rewardVideoAD only tracks the newest request.
     */
    public static void loadGDTVideoAd(String data, String posId) {
        final RewardVideoAD[] videoAD = new RewardVideoAD[1];
        rewardVideoAD = videoAD[0] = new RewardVideoAD(app, "YOUR_GDT_APP_ID",
                posId, new RewardVideoADListener(){
            @Override
            public void onADLoad() {
                Log.d(TAG, "广点通添加预加载视频");
                // Caches the instance this listener was created for, not the static field, which a
                // later load may already have replaced.
                gdtVideoMap.put(posId, videoAD[0]);
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward() {
                Log.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The JavaScript call is posted to the Cocos GL thread instead of running on the
                // SDK callback thread.
                app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("AdDebug", "msg:" + data);
                        // Reports the close to the game by calling AdUtil.onVideoAdBack with data
                        // placed inside single quotes.
                        Cocos2dxJavascriptJavaBridge.evalString("AdUtil.onVideoAdBack('" + data + "')");
                    }
                });
                Log.i(TAG, "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Log.d(TAG, msg);
            }
        });
        // Starts the load; the listener runs later, so the slot stays uncached until onADLoad
        // fires.
        rewardVideoAD.loadAD();
    }

    /**
     * Returns true as soon as a show is posted for a cached video of posId, without waiting for
     * playback, and false when the slot has no cached ad. The entry stays cached, so a second call
     * calls showAD on the same object again.
     */
    public static boolean showGDTVideoAD(String posId) {
        for (Map.Entry<String, RewardVideoAD> entry : gdtVideoMap.entrySet()) {
            String key = entry.getKey();
            Log.d(TAG, "广点通的 缓存 视频广告 ID : " + key);
            if (key.equals(posId)) {
                RewardVideoAD videoAd = entry.getValue();
                if (videoAd != null) {
                    // Views are shown on the Android UI thread, so showAD is posted there and true
                    // is returned before it runs.
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoAd.showAD();
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Requests express native ads for posId, sized from the JSON keys w and h given in pixels. A
     * missing key or non-integer value ends the method without loading.
     */
    public static void loadGDTNativeAd(String str, String posId) {
        Log.d(TAG, "str : " + str);
        int w;
        int h;
        try {
            JSONObject paramMap =  new JSONObject(str);
            w = paramMap.getInt("w");
            h = paramMap.getInt("h");
            // Example: w of 1080 at density 3.0 becomes 360 dp.
            w = convertPixelToDp(w);
            h = convertPixelToDp(h);
        } catch (Exception e) {
            Log.d("AdDebug", "解析参数失败:" + e.toString());
            return;
        }

        try {
            // The width becomes the dp value, or MATCH_PARENT when w is 0; the height is replaced
            // with WRAP_CONTENT inside getMyADSize.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(app, getMyADSize(w, h - 20)
                    , "YOUR_GDT_APP_ID", posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onADClicked"
                            + nativeExpressADView.ext.get("clickUrl"));
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onADExposure");
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onADClosed");
                    // Closing any express ad clears every ad view the activity holds, not only
                    // this one.
                    app.removeAllAdView();
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onADLeftApplication");
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onADCloseOverlay");
                }

                @Override
                public void onNoAD(AdError adError) {
                    String msg = String.format("onNoAD, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg());
                    Log.e(TAG, msg);                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    Log.i(TAG, "onADLoaded: " + list.size());
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(app, "广告为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Only the first returned view is rendered; the rest are dropped.
                    NativeExpressADView adView = list.get(0);
                    adView.render();
                    Log.d(TAG, "广点通添加预加载图文");
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onRenderFail");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    Log.i(TAG, "onRenderSuccess");
                    // A view enters the cache only after it renders, so a failed render leaves the
                    // slot empty.
                    gdtNativeMap.put(posId, nativeExpressADView);

                }
            });
            nativeExpressAD.setMaxVideoDuration(60);
            // Asks for up to three ads, with video length capped at 60 seconds by the line above.
            nativeExpressAD.loadAD(3);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * A width of 0 means fill the parent. Any height passed in is discarded and WRAP_CONTENT is
     * used, so the ad's height follows its content.
     */
    private static  ADSize getMyADSize(int w, int h) {
        if (w == 0) {
            w = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        h = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ADSize(w, h);
    }



    /**
     * 屏幕像素值转换成dp dp = px / density density = dpi / 160
     *
     */
    private static int convertPixelToDp(int pxval) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The int cast truncates: 100 px at density 3.0 gives 33.33, returned as 33.
        return (int) (pxval / dm.density);
    }

    /**
     * Acts only on the express view shown last and on the self-rendered ad shown last. mADData is
     * cleared after destroy so that onResume skips it, while nativeExpressADView keeps its
     * reference.
     */
    public static void onDestroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (mADData != null) {
            mADData.destroy();
            mADData = null;
        }
    }

    /**
     * Only the self-rendered ad is resumed; after onDestroy clears mADData, this does nothing.
     */
    public static void onResume() {
        if (mADData != null) {
            mADData.resume();
        }
    }

    /**
     * Places the cached express view for posId in the activity at the JSON position x, y with size
     * w, h, and returns it. It returns null when the slot is empty or the JSON lacks any of x, y,
     * w, h or name. The view is stored in nativeExpressADView before parsing, so onDestroy acts on
     * it even if parsing fails.
     */
    public static View showGDTNativeAd(String str, String posId) {
        for (Map.Entry<String, NativeExpressADView> entry: gdtNativeMap.entrySet()) {
            String key = entry.getKey();
            Log.d(TAG, "广点通 的 缓存  图文广告 ID : " + key);
            if (key.equals(posId)) {
                nativeExpressADView = entry.getValue();
                if (nativeExpressADView != null) {
                    int x;
                    int y;
                    int w;
                    int h;
                    String name;
                    try {
                        JSONObject  paramMap = new JSONObject(str);
                        x = paramMap.getInt("x");
                        y = paramMap.getInt("y");
                        w = paramMap.getInt("w");
                        h = paramMap.getInt("h");
                        name = paramMap.getString("name");
                        convertPixelToDp(w);
                        convertPixelToDp(h);
                    } catch (Exception e) {
                        Log.d("AdDebug", "解析参数失败:" + e.toString());
                        return null;
                    }
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins, width and height take the JSON values as given, in pixels.
                    fl.leftMargin = x;
                    fl.topMargin = y;
                    fl.width = w;
                    fl.height = h;
                    Log.d("AdDebug", "渲染成功");
                    // A view the activity already has is not added again, so showing the same slot
                    // twice keeps one copy.
                    if (!app.hasAdView(nativeExpressADView)) {
                        app.addAd(nativeExpressADView, fl);
                    }

                    // For the name tixian0, an extra layout is stacked over the ad, and its button
                    // calls AndroidBridge.onGetCash. It is inflated and added on every such show,
                    // with null layout params.
                    if (name.equals("tixian0")) {
                        View tixianView = LayoutInflater.from(app).inflate(R.layout.layout_wx_tx, null);
                        tixianView.findViewById(R.id.iv_wx_tx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AndroidBridge.onGetCash();
                            }
                        });
                        app.addAd(tixianView, null);
                    }
                    return nativeExpressADView;                }
            }
        }
        return null;
    }

    /**
     * 用户自渲染2.0预加载
     */
    public static void loadNativeADUnifiedAD(String str, String posId) {
        // Parsing w and h acts as a check: a missing or non-integer value stops the load before
        // any request is made.
        Log.d(TAG, "str GDT 原生模板自渲染2 : " + str);
        int w;
        int h;
        try {
            JSONObject paramMap = new JSONObject(str);
            w = paramMap.getInt("w");
            h = paramMap.getInt("h");
            w = convertPixelToDp(w);
            h = convertPixelToDp(h);
        } catch (Exception e) {
            Log.e(TAG, "预加载 自渲染2.0 解析参数失败:" + e.toString());
            return;
        }

        try {
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(app , "YOUR_GDT_APP_ID", posId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(app, "on FeedAdLoaded: ad is null!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first ad of the list is cached for posId.
                    NativeUnifiedADData nativeUnifiedADData = list.get(0);
                    Log.d(TAG, "广点通添加一个自渲染2.0 预加载。。。");
                    gdtNativeUnifiedAds.put(posId, nativeUnifiedADData);
                }

                @Override
                public void onNoAD(AdError adError) {
                    String msg =  "onNoAd error code: " + adError.getErrorCode()
                            + ", error msg: " + adError.getErrorMsg();
                    Log.d(TAG, msg);
                }
            });
            // Video ads are limited to between 5 and 60 seconds.
            nativeUnifiedAD.setMinVideoDuration(5);
            nativeUnifiedAD.setMaxVideoDuration(60);
            nativeUnifiedAD.setVideoPlayPolicy(1);
            nativeUnifiedAD.setVideoADContainerRender(1);
            // Requests one ad; the result arrives through onADLoaded.
            nativeUnifiedAD.loadData(1);
        } catch (Exception e) {
            Log.e(TAG,  e.toString());
        }
    }

    /**
     * 用户自渲染2.0 预加载后显示
     */
    public static View showNativeUnifiedAd(String str, String posId) {
        // Looks up the cached self-rendered ad for posId and builds its view through
        // GDTADViewManager.setViewData with the same JSON. The ad is stored in mADData first so
        // onResume and onDestroy act on it, and it stays in the cache.
        for (Map.Entry<String, NativeUnifiedADData> entry: gdtNativeUnifiedAds.entrySet()) {
            String key = entry.getKey();
            Log.d(TAG, "广点通的自渲染2.0 广告ID：" + key);
            if (key.equals(posId)) {
                mADData = entry.getValue();
                if (mADData != null) {
                    return GDTADViewManager.setViewData(str, mADData);
                }
            }
        }
        return null;
    }

    /**
     * 用户自渲染2.0  直接加载显示
     * The ad view enters the ad layer when the SDK reports the ad loaded. It is returned only if that
     * happens before loadData returns; otherwise, or if parsing fails, the result is null.
     */
    public static View loadShowNativeUnified(String str, String posId) {
        Log.d(TAG, "str GDT 显示 ： 原生模板自渲染2 : " + str);
        int w;
        int h;
        try {
            JSONObject paramMap = new JSONObject(str);
            w  = paramMap.getInt("w");
            h  = paramMap.getInt("h");
            w = convertPixelToDp(w);
            h = convertPixelToDp(h);
        } catch (Exception e) {
            Log.e(TAG,"预加载 自渲染2.0 解析参数失败:" + e.toString());
            return null;
        }

        // The one-element array lets the listener write the built view back into this method's
        // scope.
        final View[] adView = new View[1];
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(app , "YOUR_GDT_APP_ID", posId,
                new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    Toast.makeText(app, "on FeedAdLoaded: ad is null!", Toast.LENGTH_SHORT).show();
                    return;
                }
                NativeUnifiedADData nativeUnifiedADData = list.get(0);
                Log.d(TAG, "广点通添加一个自渲染2.0  显示。。。");
                // Builds the view from the freshly loaded ad without caching it in
                // gdtNativeUnifiedAds.
                frameLayout = adView[0] = GDTADViewManager.setViewData(str, nativeUnifiedADData);
            }

            @Override
            public void onNoAD(AdError adError) {
                String msg =  "onNoAd error code: " + adError.getErrorCode()
                        + ", error msg: " + adError.getErrorMsg();
                Log.d(TAG, msg);
            }
        });
        nativeUnifiedAD.setMinVideoDuration(5);
        nativeUnifiedAD.setMaxVideoDuration(60);
        nativeUnifiedAD.loadData(1);
        return adView[0];
    }

    /**
     * 从缓存中移除指定广告位的广告
     *
     */
    public static void removeAdCatch(String posId) {
        // Removes posId from only the first cache that holds it, checked in the order
        // self-rendered, express, video. An id cached in two maps needs one call per map.
        if (gdtNativeUnifiedAds.containsKey(posId)) {
            gdtNativeUnifiedAds.remove(posId);
        } else {
            if (gdtNativeMap.containsKey(posId)) {
                gdtNativeMap.remove(posId);
            } else {
                if (gdtVideoMap.containsKey(posId)) {
                    gdtVideoMap.remove(posId);
                }
            }

        }
    }

}
