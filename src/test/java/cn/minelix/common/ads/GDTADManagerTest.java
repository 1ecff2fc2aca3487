/*
 * Robolectric tests that drive the ad manager the way the game's JS does, against the stub SDK,
 * and check the results through views in the ad layer and through log lines that the stubs write.
 * Each test starts a fresh activity, so AppActivity.app points at it. Unified and video loads call
 * back through the main looper, so they are followed by idle() before an ad is shown. Each test
 * uses its own position IDs, since ads are cached by position ID across these static calls.
 */
package cn.minelix.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qire.rabbitCompose.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app started as Android starts it, then the calls the game's JS makes.
 */
@RunWith(RobolectricTestRunner.class)
public class GDTADManagerTest {
    /**
     * Left without its closing brace so that a test can append a name field or just "}"; it places
     * an ad at x 10, y 20 with size 300x200, which assertPlaced checks.
     */
    private static final String PLACE = "{\"x\":10,\"y\":20,\"w\":300,\"h\":200";
    private ActivityController<AppActivity> controller;
    private AppActivity app;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so onCreate has
        // set AppActivity.app and the ad layer before any ad call.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        app = controller.get();
    }

    /** Lets the SDK's load callbacks, posted to the main thread, arrive. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String logs(String tag) {
        // Drains posted callbacks first, so that the lines they log are included.
        idle();
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    private static void assertPlaced(View view) {
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(10, fl.leftMargin);
        assertEquals(20, fl.topMargin);
        assertEquals(300, fl.width);
        assertEquals(200, fl.height);
        // Also requires the view to be a direct child of the ad layer, not nested deeper.
        assertTrue(AppActivity.app.hasAdView(view));
    }

    @Test
    public void rewardedVideoTellsGameOnClose() {
        // Two videos with different payloads: showing video1 must hand only its own {"coin":5} to
        // AdUtil.onVideoAdBack, so each payload is kept per position ID.
        GDTADManager.loadGDTVideoAd("{\"coin\":5}", "video1");
        GDTADManager.loadGDTVideoAd("{\"coin\":9}", "video2");
        // The stub reports video loads from a posted callback, so this runs them before the show.
        idle();
        assertTrue(GDTADManager.showGDTVideoAD("video1"));
        String js = logs("Cocos2dxJavascriptJavaBridge");
        assertTrue(js.contains("AdUtil.onVideoAdBack('{\"coin\":5}')"));
        assertFalse(js.contains("{\"coin\":9}"));
        // An ID that was never loaded gives false.
        assertFalse(GDTADManager.showGDTVideoAD("unknown"));
    }

    @Test
    public void expressAdShownOnceAndClosed() {
        GDTADManager.loadGDTNativeAd("{\"w\":300,\"h\":200}", "express1");
        // No idle is needed here: the stub's express loadAD calls back before it returns.
        View ad = GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"ad\"}", "express1");
        assertPlaced(ad);
        ViewGroup layer = (ViewGroup) ad.getParent();
        // Showing the same ID again returns the same view and adds no second child.
        assertSame(ad, GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"ad\"}", "express1"));
        assertEquals(1, layer.getChildCount());

        ((ViewGroup) ad).getChildAt(0).performClick();
        // The tap above hits the stub's close text, child 0 after render, and the onADClosed it
        // fires must leave the layer empty.
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void expressAdMissingFieldOrUnknownPosIdGivesNull() {
        // Load params without h, show params without name, and an ID that was never loaded each
        // give null.
        GDTADManager.loadGDTNativeAd("{\"w\":300}", "express2");
        assertNull(GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"ad\"}", "express2"));
        GDTADManager.loadGDTNativeAd("{\"w\":300,\"h\":200}", "express3");
        assertNull(GDTADManager.showGDTNativeAd(PLACE + "}", "express3"));
        assertNull(GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"ad\"}", "unknown"));
    }

    @Test
    public void withdrawButtonTellsGame() {
        GDTADManager.loadGDTNativeAd("{\"w\":300,\"h\":200}", "express4");
        // The name tixian0 must put the iv_wx_tx button on screen, and a tap on it must log
        // AdUtil.onGetCash().
        GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"tixian0\"}", "express4");
        View button = app.findViewById(R.id.iv_wx_tx);
        assertTrue(button.isShown());
        button.performClick();
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").contains("AdUtil.onGetCash()"));
    }

    @Test
    public void preloadedUnifiedAdShowsItsTitle() {
        // Stub titles embed the posId, for example "广告 unified1-1", which lets the assertion below
        // identify the ad.
        GDTADManager.loadNativeADUnifiedAD("{\"w\":300,\"h\":200}", "unified1");
        idle();
        View ad = GDTADManager.showNativeUnifiedAd(PLACE + "}", "unified1");
        assertPlaced(ad);
        TextView title = ad.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("unified1"));
        // The stub's bindAdToView gave the title a click listener that logs onADClicked.
        title.performClick();
        assertTrue(logs("NativeUnifiedADData").contains("onADClicked"));
    }

    @Test
    public void unifiedAdMissingFieldOrUnknownPosIdGivesNull() {
        GDTADManager.loadNativeADUnifiedAD("{\"w\":300,\"h\":200}", "unified2");
        idle();
        assertNull(GDTADManager.showNativeUnifiedAd("{\"x\":10,\"y\":20,\"w\":300}", "unified2"));
        assertNull(GDTADManager.showNativeUnifiedAd(PLACE + "}", "unknown"));
        assertNull(GDTADManager.loadShowNativeUnified("{\"x\":10,\"y\":20,\"h\":200}", "unified2"));
    }

    @Test
    public void unifiedAdLoadedAndShownAtOnce() {
        // Loads and shows in one call; the view appears only after idle delivers the load.
        GDTADManager.loadShowNativeUnified(PLACE + "}", "unified3");
        idle();
        TextView title = app.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("unified3"));
        assertPlaced((View) title.getParent());
        // Still loading: no view yet, and not the one shown before.
        assertNull(GDTADManager.loadShowNativeUnified(PLACE + "}", "unified4"));
    }

    @Test
    public void removeAdCatchDropsFirstCacheHoldingPosId() {
        GDTADManager.loadGDTVideoAd("{}", "remove1");
        GDTADManager.loadGDTNativeAd("{\"w\":300,\"h\":200}", "remove1");
        idle();
        // remove1 is cached both as a video and as an express ad: the first removal drops only the
        // express ad, so the video still shows, and a second removal drops the video.
        GDTADManager.removeAdCatch("remove1");
        assertNull(GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"ad\"}", "remove1"));
        assertTrue(GDTADManager.showGDTVideoAD("remove1"));
        GDTADManager.removeAdCatch("remove1");
        assertFalse(GDTADManager.showGDTVideoAD("remove1"));
    }

    @Test
    public void resumeAndDestroyReachAdsShownLast() {
        GDTADManager.loadNativeADUnifiedAD("{\"w\":300,\"h\":200}", "life1");
        idle();
        GDTADManager.showNativeUnifiedAd(PLACE + "}", "life1");
        GDTADManager.loadGDTNativeAd("{\"w\":300,\"h\":200}", "life2");
        GDTADManager.showGDTNativeAd(PLACE + ",\"name\":\"ad\"}", "life2");
        // pause().resume() runs AppActivity.onResume, which reaches GDTADManager.onResume; the
        // unified ad shown last must log its resume.
        controller.pause().resume();
        assertTrue(logs("NativeUnifiedADData").contains("resume: 广告 life1-1"));
        // destroy() runs AppActivity.onDestroy; both the unified ad and the express view shown
        // must log destroy.
        controller.pause().stop().destroy();
        assertTrue(logs("NativeUnifiedADData").contains("destroy: 广告 life1-1"));
        assertTrue(logs("NativeExpressADView").contains("destroy"));
    }
}
