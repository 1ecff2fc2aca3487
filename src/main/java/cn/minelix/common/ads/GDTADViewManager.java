/*
 * Turns a loaded self-rendered ad into a view: it parses the placement JSON, inflates the ad
 * layout, fills in the title and description, binds those two texts as click targets, and adds the
 * container to the activity's ad layer at the parsed position and size.
 */
package cn.minelix.common.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qire.rabbitCompose.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Arrays;

import org.json.JSONObject;

import static org.cocos2dx.javascript.AppActivity.app;

/**
 * Builds the view of a self-rendered (自渲染2.0) ad from its data and puts it into the ad layer.
 */
public class GDTADViewManager {
    private static final String TAG = "GDTADViewManager";

    /**
     * str must be JSON with int x, y, w and h in pixels. Returns null if parsing fails.
     */
    public static NativeAdContainer setViewData(String str, NativeUnifiedADData data) {
        int x;
        int y;
        int w;
        int h;
        try {
            JSONObject paramMap = new JSONObject(str);
            x = paramMap.getInt("x");
            y = paramMap.getInt("y");
            w = paramMap.getInt("w");
            h = paramMap.getInt("h");
        } catch (Exception e) {
            Log.d("AdDebug", "解析参数失败:" + e.toString());
            // Ends here before anything is inflated if any of the four keys is missing or can't be
            // read as an int.
            return null;
        }
        NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(app).inflate(R.layout.layout_gdt_unified, null);
        TextView title = adView.findViewById(R.id.tv_title);
        TextView desc = adView.findViewById(R.id.tv_desc);
        title.setText(data.getTitle());
        desc.setText(data.getDesc());
        // GDT counts clicks only on views bound to the SDK.
        data.bindAdToView(app, adView, null, Arrays.asList(title, desc));
        // With {"x":10,"y":20,"w":300,"h":200} the ad is a 300x200 px box, 10 px from the layer's
        // left edge and 20 px from its top.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(w, h);
        fl.leftMargin = x;
        fl.topMargin = y;
        Log.d(TAG, "自渲染2.0 显示: " + data.getTitle());
        app.addAd(adView, fl);
        return adView;
    }
}
