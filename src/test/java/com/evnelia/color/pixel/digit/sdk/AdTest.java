/*
 * Robolectric tests that drive ADManager and AdContainerView the way the game calls them. Ad
 * outcomes are steered through the stubs' static error codes, and time moves by idling the main
 * looper. Each test starts without a manager instance, and the @After hook resets both error
 * codes. Evidence comes from stub log lines, private manager fields read by reflection and the
 * views inside the containers.
 */
package com.evnelia.color.pixel.digit.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evnelia.color.pixel.digit.R;
import com.evnelia.color.pixel.digit.ui.activity.SplashActivity;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.reward.RewardAd;

import java.time.Duration;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The ad jobs, called as the game's JavaScript calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Before
    public void freshManager() {
        // Nulls ADManager's private INSTANCE field so that no loaded ad or retry count from an
        // earlier test is seen through getInstance.
        ReflectionHelpers.setStaticField(ADManager.class, "INSTANCE", null);
    }

    @After
    public void fillAds() {
        // The stub error codes are static, so without this reset a failing test would leave every
        // later load or show failing too.
        HwAds.setLoadError(0);
        RewardAd.setShowError(0);
    }

    static AppActivity startGame() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Zero-duration idling runs the load answers the stubs posted during setup, so preloaded
        // ads are ready when the test body begins.
        idle(Duration.ZERO);
        return game;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static String logs(String tag) {
        // Joins the messages logged under one tag with newlines; no messages give the empty string
        // the equality checks compare against.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static <T> T field(String name) {
        // Reads a private field of the current manager by name; the generic return type lets each
        // call site cast it as needed.
        return ReflectionHelpers.getField(ADManager.getInstance(), name);
    }

    @Test
    public void interstitialPreloadedAtStartShowsAtOnceThenNotAgainForTwoMinutes() {
        startGame();
        ADManager.getInstance().showInterAD();
        assertTrue(logs("InterstitialAd").contains("showing interstitial"));

        ShadowLog.clear();
        // The second call is expected to post nothing, so the looper stays idle, and to log no
        // show even after a minute passes.
        ADManager.getInstance().showInterAD();
        assertTrue("nothing loads", shadowOf(Looper.getMainLooper()).isIdle());
        idle(Duration.ofMinutes(1));
        assertEquals("", logs("InterstitialAd"));
    }

    @Test
    public void failedInterstitialRetriesAfterTwoThenFourSecondsAndFillsWithoutShowing() {
        startGame();
        HwAds.setLoadError(3);
        // startGame already ran initAD with loads filling, so the manager is replaced and initAD
        // runs again under the error.
        freshManager();
        ADManager.getInstance().initAD();
        idle(Duration.ZERO);
        assertEquals(1, (int) field("interRetryAttempt"));
        idle(Duration.ofMillis(1999));
        assertEquals(1, (int) field("interRetryAttempt"));
        idle(Duration.ofMillis(1));
        assertEquals(2, (int) field("interRetryAttempt"));
        idle(Duration.ofMillis(3999));
        HwAds.setLoadError(0);
        idle(Duration.ofMillis(1));
        assertTrue(field("isInterAdReady"));
        assertEquals("", logs("InterstitialAd"));
    }

    @Test
    public void rewardedVideoRewardsTheGameThenLoadsAnother() {
        startGame();
        ADManager.getInstance().showVideoAD();
        idle(Duration.ZERO);
        assertTrue(logs("RewardAd").contains("showing rewarded video"));
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").contains("window.videoEndCallback(true)"));
        assertTrue(field("isRewardVideoReady"));
    }

    @Test
    public void rewardedVideoFailuresCallTheErrorCallbackOnlyWhenThePlayerWaits() {
        HwAds.setLoadError(3);
        startGame();
        assertEquals("background preload", "", logs("Cocos2dxJavascriptJavaBridge"));

        ADManager.getInstance().showVideoAD();
        idle(Duration.ZERO);
        assertEquals("if(window.videoErrorCallback) {window.videoErrorCallback();}", logs("Cocos2dxJavascriptJavaBridge"));

        ShadowLog.clear();
        HwAds.setLoadError(0);
        // Loads now fill but the stub show fails, and the stub logs its "showing" line only on a
        // successful show.
        RewardAd.setShowError(5);
        ADManager.getInstance().showVideoAD();
        idle(Duration.ZERO);
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").contains("window.videoErrorCallback()"));
        assertFalse(logs("RewardAd").contains("showing"));
    }

    private static void assertOpensGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedSplashOpensTheGameAtOnce() {
        HwAds.setLoadError(3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(Duration.ZERO);
        assertOpensGame(splash);
    }

    @Test
    public void clickedSplashGoesOnToTheGameWhenThePlayerComesBack() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        idle(Duration.ZERO);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        container.getChildAt(0).performClick();
        assertTrue(splash.isClickAd);

        controller.pause().stop().restart().resume();
        assertOpensGame(splash);
        controller.destroy();
        // Five seconds passes the stub splash's three-second dismissal, so a second start would
        // appear here if that dismissal were still pending after onDestroy.
        idle(Duration.ofSeconds(5));
        assertEquals("no second start after the splash is gone", null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void bannerStaysSingleIsRebuiltAfterFailureAndStaysClosedOnceClosed() {
        AppActivity game = startGame();
        AdContainerView container = (AdContainerView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        container.displayTopAd();
        idle(Duration.ZERO);
        assertEquals(1, container.getChildCount());

        HwAds.setLoadError(3);
        container.displayTopAd();
        idle(Duration.ZERO);
        View failed = container.getChildAt(0);
        HwAds.setLoadError(0);
        // 19 seconds then 1 more brackets the rebuild at exactly 20 seconds after the failure.
        idle(Duration.ofSeconds(19));
        assertEquals(failed, container.getChildAt(0));
        idle(Duration.ofSeconds(1));
        assertEquals(1, container.getChildCount());
        assertNotSame(failed, container.getChildAt(0));

        HwAds.setLoadError(3);
        container.displayTopAd();
        idle(Duration.ZERO);
        HwAds.setLoadError(0);
        container.closeValidAd();
        idle(Duration.ofSeconds(30));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
