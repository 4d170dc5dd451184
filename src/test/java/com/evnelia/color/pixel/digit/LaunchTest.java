/*
 * Robolectric test of the whole start path. It resolves the launcher from the package's launch
 * intent and checks that a SplashView fills splash_container once the main looper runs. It then
 * advances three seconds and expects AppActivity to be started and the splash to be finishing.
 * Finally it builds that game screen from the captured intent and expects a BannerView inside the
 * top ad container; the printed lines mark each stage.
 */
package com.evnelia.color.pixel.digit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnelia.color.pixel.digit.sdk.AdContainerView;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.splash.SplashView;

import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, from the launcher to the game screen; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashAdThenOpensGameScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getApp());
        // Going through the launch intent, not naming SplashActivity, also checks which activity
        // the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        // Stub ad loads answer by posting to the main looper, so nothing is in the container until
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        assertTrue(container.getChildAt(0) instanceof SplashView);
        System.out.println("splash ad shown in splash_container");

        // Three seconds matches the stub splash's 3000 ms dismissal; after it the test expects the
        // game screen to have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        System.out.println("screen: " + game.getClass().getSimpleName());
        assertSame(game, AppActivity.Instance);
        ViewGroup content = game.findViewById(android.R.id.content);
        AdContainerView banner = (AdContainerView) content.getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        System.out.println("banner shown at the top of the game screen");
    }
}
