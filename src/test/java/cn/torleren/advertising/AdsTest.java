/*
 * Robolectric checks of the ad flow: the splash ad that the stored switches allow, and the insert,
 * rewarded and banner ads that AdManager loads for the main screen. Each case sets storage or
 * starts a screen, moves the main looper's clock with Launch.runFor, then reads the views, the
 * started intents or the events recorded in calls.
 */
package cn.torleren.advertising;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.torleren.advertising.callback.BannerExpressAdCallback;
import cn.torleren.advertising.callback.FullScreenAdCallback;
import cn.torleren.advertising.callback.RewardedExpressAdCallback;
import pdfread.shartine.mobile.BrowsePDFActivity;
import pdfread.shartine.mobile.Launch;
import pdfread.shartine.mobile.R;
import pdfread.shartine.mobile.base.MMKVCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Events in arrival order, compared as whole lists so both their count and their order are
     * checked.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Stores privacy consent so the splash goes straight to its ad step, stores both switches as
     * strings, then launches the manifest's launcher activity.
     */
    private Activity splashWithSwitches(String adSwitch, String splashSwitch) throws Exception {
        MMKVCache.Companion.get().setAgreePrivacy(true);
        MMKVCache.Companion.get().setLoadAdSwitch(adSwitch).setLoadSplashNum(splashSwitch);
        return Launch.launcher();
    }

    /**
     * Exactly one activity must have been started, the main screen: the second
     * getNextStartedActivity must find nothing left.
     */
    private static void assertOpensMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowsePDFActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The SDK is initialised against the built screen; TTAdManagerHolders.init only starts it on
     * its first call in the process.
     */
    private Activity screen() {
        Activity activity = Robolectric.buildActivity(BrowsePDFActivity.class).setup().get();
        TTAdManagerHolders.init(activity);
        return activity;
    }

    @Test
    public void splashAdCountsDownThenOpensMainScreenOnce() throws Exception {
        // Both switches on: by 0.5 s the ad view is in the container and the skip label reads 5,
        // then 4 at 2.5 s and 1 at 5.5 s, with no new screen yet.
        Activity splash = splashWithSwitches("true", "true");
        Launch.runFor(500);
        FrameLayout container = splash.findViewById(R.id.splash_container);
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.re_skip).getVisibility());
        assertEquals("跳过5", skip.getText().toString());
        Launch.runFor(2000);
        assertEquals("跳过4", skip.getText().toString());
        Launch.runFor(3000);
        assertEquals("跳过1", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // At 6.5 s the countdown is over and the main screen starts; 5 more seconds must start
        // nothing, so the end fires once.
        Launch.runFor(1000);
        assertOpensMain(splash);
        Launch.runFor(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void skipTapOpensMainScreenOnceAndStopsTheCountdown() throws Exception {
        Activity splash = splashWithSwitches("true", "true");
        // The tap comes 1.5 s in, mid-countdown; the following 10 s would start the main screen a
        // second time if the countdown kept running.
        Launch.runFor(1500);
        splash.findViewById(R.id.tv_skip).performClick();
        Launch.runFor(10000);
        assertOpensMain(splash);
    }

    @Test
    public void switchesOffOpenMainScreenWithoutAd() throws Exception {
        // Ad switch on but splash switch "false": no ad view is added, yet the main screen opens.
        Activity splash = splashWithSwitches("true", "false");
        Launch.runFor(500);
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());
        assertOpensMain(splash);
    }

    @Test
    public void splashAdArrivingWhileSplashFinishesCountsAsErrorAndOpensMainScreen() throws Exception {
        Activity splash = splashWithSwitches("true", "true");
        // Finishing before the clock moves means the ad arrives for a finishing screen; its view
        // must not be added, and the main screen still opens once.
        splash.finish();
        Launch.runFor(500);
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());
        assertOpensMain(splash);
    }

    @Test
    public void fullScreenAdShowsOnceCachedThenOnceMoreFromShowInsertAd() {
        Activity activity = screen();
        FullScreenAdCallback callback = new FullScreenAdCallback() {
            public void onAdError() { calls.add("error"); }
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("click"); }
            public void onADClosed() { calls.add("close"); }
        };
        AdManager.getInstance().loadInsertAd(activity, 1, callback);
        Launch.runFor(500);
        assertEquals(Arrays.asList("show"), calls);
        // The first direct show still finds the loaded ad; the second finds none and reports an
        // error.
        PangolinAds.getInstance().showInsertAd(activity, callback);
        PangolinAds.getInstance().showInsertAd(activity, callback);
        assertEquals(Arrays.asList("show", "show", "error"), calls);
    }

    @Test
    public void rewardedAdLoadedThenShownOnce() {
        Activity activity = screen();
        RewardedExpressAdCallback callback = () -> calls.add("error");
        // The first show uses the loaded ad without error; the second has nothing left and reports
        // exactly one error.
        AdManager.getInstance().loadRewardedAd(activity, callback);
        Launch.runFor(500);
        AdManager.getInstance().showRewardedAd(activity, callback);
        assertTrue(calls.isEmpty());
        AdManager.getInstance().showRewardedAd(activity, callback);
        assertEquals(Arrays.asList("error"), calls);
    }

    @Test
    public void bannerAdIsRenderedIntoItsContainer() {
        Activity activity = screen();
        FrameLayout container = new FrameLayout(activity);
        View old = new View(activity);
        container.addView(old);
        AdManager.getInstance().showBannerExpressAd(activity, container, 1, new BannerExpressAdCallback() {
            public void onAdError() { calls.add("error"); }
            public void onAdSuccess() { calls.add("success"); }
        });
        Launch.runFor(500);
        // A single child that is not the placeholder: the banner replaced the container's old
        // content, and only success was reported.
        assertEquals(1, container.getChildCount());
        assertNotSame(old, container.getChildAt(0));
        assertTrue(calls.contains("success"));
        assertFalse(calls.contains("error"));
    }
}
