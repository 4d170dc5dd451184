/*
 * Robolectric tests of SDKManager's game-service, update, floating-button, quit, logout and login
 * jobs. They run through the game screen as it starts, or as direct calls the way the game makes
 * them. Outcomes are set by static knobs on the JosAppsClient and AppUpdateClient stubs. They are
 * read back from stub log lines, Robolectric's latest dialog and started activities. SDKManager's
 * init flag and the ADManager singleton are reset before each test, and the knobs are restored
 * after it.
 */
package com.evnelia.color.pixel.digit.sdk;

import static com.evnelia.color.pixel.digit.sdk.AdTest.idle;
import static com.evnelia.color.pixel.digit.sdk.AdTest.logs;
import static com.evnelia.color.pixel.digit.sdk.AdTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evnelia.color.pixel.digit.App;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The game service, account, update and dialog jobs, run as the game screen or the game runs them. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Before
    public void fresh() {
        // hasInit is a private static flag on SDKManager; resetting it gives each test a manager
        // that has not yet recorded an init.
        ReflectionHelpers.setStaticField(SDKManager.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ADManager.class, "INSTANCE", null);
    }

    @After
    public void defaults() {
        JosAppsClient.setInitError(0);
        AppUpdateClient.setUpdateInfo(null);
    }

    /**
     * Clicks a button of the most recent dialog, then runs queued main-looper work so the click's
     * effects land before the checks. It returns the dialog so callers can test isShowing.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle(Duration.ZERO);
        return dialog;
    }

    @Test
    public void initSuccessShowsFloatingButtonAndOpensUpdateScreenOnApplication() {
        AppUpdateClient.setUpdateInfo(new ApkUpgradeInfo());
        startGame();
        assertTrue(logs("BuoyClient").contains("showing floating button"));
        assertEquals("showing update screen on " + App.getApp(), logs("AppUpdateClient"));
    }

    @Test
    public void noUpdateShowsNothing() {
        // The stub check returns an intent with no update extra, so no update screen should be
        // logged.
        SDKManager.checkUpdate(startGame());
        assertEquals("", logs("AppUpdateClient"));
    }

    @Test
    public void initFailure7002AsksToRetryAndOtherFailuresShowNoDialog() {
        JosAppsClient.setInitError(7401);
        AppActivity game = startGame();
        JosAppsClient.setInitError(8);
        SDKManager.init(game);
        assertNull(ShadowAlertDialog.getLatestDialog());

        JosAppsClient.setInitError(7002);
        SDKManager.init(game);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("", logs("BuoyClient"));
        JosAppsClient.setInitError(0);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("showing floating button", logs("BuoyClient"));
    }

    @Test
    public void floatingButtonFollowsResumeAndPauseOnlyAfterInitSucceeded() {
        JosAppsClient.setInitError(8);
        startGame();
        assertEquals("", logs("BuoyClient"));

        JosAppsClient.setInitError(0);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Clearing after setup leaves only the pause and resume lines to compare.
        ShadowLog.clear();
        controller.pause();
        assertEquals("hiding floating button", logs("BuoyClient"));
        controller.resume();
        assertEquals("hiding floating button\nshowing floating button", logs("BuoyClient"));
    }

    @Test
    public void quitDialogCancelKeepsTheGameAndConfirmFinishesIt() {
        AppActivity game = startGame();
        SDKManager.quit(game);
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(game.isFinishing());
        SDKManager.quit(game);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void logoutDialogCancelKeepsConfigAndLogoutClearsIt() {
        startGame();
        SharedPreferences config = App.getApp().getSharedPreferences("config", Context.MODE_PRIVATE);
        config.edit().putInt("level", 12).commit();
        SDKManager.logout();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(12, config.getInt("level", 0));
        SDKManager.logout();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(config.getAll().isEmpty());
    }

    @Test
    public void loginShowsFloatingButtonAndSignsInExplicitlyOrSilently() {
        AppActivity game = startGame();
        ShadowLog.clear();
        SDKManager.login(game);
        assertEquals("showing floating button", logs("BuoyClient"));
        assertEquals("asking for the game player", logs("PlayersClient"));

        List<String> calls = new ArrayList<>();
        SDKManager.login(game, true, account -> calls.add("success"), e -> calls.add("failure"));
        assertEquals(3000, shadowOf(game).getNextStartedActivityForResult().requestCode);
        SDKManager.login(game, false, account -> calls.add("success"), e -> calls.add("failure"));
        assertEquals(List.of("failure"), calls);
    }
}
