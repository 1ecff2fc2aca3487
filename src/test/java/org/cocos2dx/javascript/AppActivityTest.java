/*
 * Checks that a normal start makes the activity available as AppActivity.app, and that a view
 * added with null params lands in the ad layer and is on screen.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsWithAdLayerOnScreen() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.app);
        View ad = new View(activity);
        activity.addAd(ad, null);
        assertTrue(activity.hasAdView(ad));
        assertTrue(ad.isShown());
    }
}
