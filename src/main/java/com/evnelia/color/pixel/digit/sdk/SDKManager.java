/*
 * Wraps HMS Core and game-service calls for a Cocos2d-x game, all as static methods. initSDK
 * registers the Application with HMS and starts the ads kit; init then starts the game service,
 * and only after it succeeds does it set hasInit, show the floating buoy and check for an update.
 * Login uses the account kit, either silently with caller-supplied listeners or through the
 * sign-in screen. The quit, logout, anti-addiction exit and some init failures end by killing the
 * app's own process, so code after those calls does not run. Fixed-value feature queries at the
 * end tell the caller which optional features this build offers.
 */
package com.evnelia.color.pixel.digit.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.evnelia.color.pixel.digit.App;
import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

import org.cocos2dx.javascript.AppActivity;

public class SDKManager {

    /**
     * Set only by a successful init; showFloatWindow checks it, so the buoy is not shown before
     * the game service is up.
     */
    private static boolean hasInit;

    /**
     * Must run before the ads are used; ADManager expects HwAds to be set up.
     */
    public static void initSDK(Application app) {
        HuaweiMobileServicesUtil.setApplication(app);
        HwAds.init(app);

    }

    /**
     * Shows a two-button dialog: the negative button only dismisses it, and the positive one
     * finishes the activity and kills the process.
     */
    public static void quit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否要退出游戏")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        activity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .create().show();
    }

    /**
     * Starts the game service with the default game sign-in params; the anti-addiction callback
     * exits the app when the service asks it to.
     */
    public static void init(Activity activity) {
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        // Gives the HMS resource loader the application context, not the activity.
        ResourceLoaderUtil.setmContext(App.getApp());
        appsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                Log.i("onExit111", "onExit");
                // Finishes the activity held by ReflectUtils if one is set, then kills the process
                // and calls System.exit.
                if (ReflectUtils.activity != null) {
                    ReflectUtils.activity.finish();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        hasInit = true;
                        Games.getBuoyClient(activity).showFloatWindow();
                        checkUpdate(activity);
                        Games.getPlayersClient(activity);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures that are not an ApiException, and ApiException codes other than
                        // the two checked here, are left without any action.
                        if (e instanceof ApiException) {
                            int code = ((ApiException) e).getStatusCode();
                            // One status code kills the process at once; the other shows a dialog
                            // that cannot be cancelled.
                            if (code == 7401) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            } else if (code == 7002) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("提示")
                                        .setMessage("网络异常，初始化失败，请检查网络后重试。")
                                        .setCancelable(false)
                                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The retry button runs the whole init again on the
                                                // same activity, which adds new success and failure
                                                // listeners.
                                                init(activity);
                                            }
                                        }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }).create().show();
                            }
                        }
                    }
                });
    }

    /**
     * 获取游戏玩家信息
     */
    public static void getGamePlayer(Activity activity) {
        // Requests the current player asynchronously from the players client for this activity.
        PlayersClient client = Games.getPlayersClient(activity);
        client.getGamePlayer().addOnSuccessListener((Player player) -> {

        }).addOnFailureListener(e -> {

        });
    }

    /**
     * Asks the app-update service for update info; the result comes back in onUpdateInfo.
     */
    public static void checkUpdate(Activity activity) {
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        client.checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    //判断升级状态
                    int status = intent.getIntExtra("status", -99);
                    int rtnCode = intent.getIntExtra("failcause", -99);
                    String rtnMessage = intent.getStringExtra("failreason");
                    //强制更新是否被取消
                    boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                    //jos返回的升级信息
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                    // The update dialog is shown through the application context from App.getApp,
                    // and only when the extra holds an ApkUpgradeInfo.
                    if (info instanceof ApkUpgradeInfo) {
                        App app = App.getApp();
                        if (app != null) {
                            JosApps.getAppUpdateClient(app).showUpdateDialog(app, (ApkUpgradeInfo) info, false);
                        }
                    }
                    if (isExit) {
                        //强制升级且取消退出游戏
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });

    }


    /**
     * Shows a dialog that cannot be cancelled, built on AppActivity.Instance. Its positive button
     * only closes it, and the negative button erases the saved game data.
     */
    public static void logout() {
        new AlertDialog.Builder(AppActivity.Instance)
                .setTitle("提示")
                .setMessage("注销将删除所有游戏记录!")
                .setCancelable(false)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton("注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // commit writes synchronously, so the cleared preferences reach storage
                        // before killProcess ends the app; apply might not finish in time.
                        App.getApp().getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .create().show();
    }

    public static AccountAuthParams getUnauthorizedLoginParams() {
        // Requests the account ID and an authorization code from the user.
        return new AccountAuthParamsHelper().setId().setAuthorizationCode().createParams();
    }

    /**
     * Shows the buoy without checking hasInit, unlike showFloatWindow.
     */
    public static void login(Activity activity) {
        Games.getBuoyClient(activity).showFloatWindow();
        getGamePlayer(activity);
    }

    public static void hideFloatWindow(Activity activity) {
        Games.getBuoyClient(activity).hideFloatWindow();
    }

    public static void showFloatWindow(Activity activity) {
        if (hasInit) {
            Games.getBuoyClient(activity).showFloatWindow();
        }
    }

    public AccountAuthParams getAuthParams() {
        AccountAuthParamsHelper authParamsHelper =
                new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        return authParamsHelper.createParams();
    }

    /**
     * Explicit login starts the sign-in screen with request code 3000, so the result comes to the
     * activity's onActivityResult and the two listeners are not used. Silent login passes the
     * listeners to silentSignIn instead.
     */
    public static void login(Activity activity, boolean isExplicitLogin, OnSuccessListener authAccountTask, OnFailureListener failureListener) {
        if (isExplicitLogin) {
            //索要账号信息参数
            AccountAuthService service = AccountAuthManager.getService(activity, getUnauthorizedLoginParams());
            Intent intent = service.getSignInIntent();
            activity.startActivityForResult(intent, 3000);
        } else {
            //检查是否有缓存授权应用
            AccountAuthService authService = AccountAuthManager.getService(activity, getUnauthorizedLoginParams());
            Task<AuthAccount> task = authService.silentSignIn();
            //有缓存授权时回调成功
            task.addOnSuccessListener(authAccountTask)
                    //无缓存授权时回调失败
                    .addOnFailureListener(failureListener);
        }
    }


    private static void loginFailed(Activity activity) {
    }

    /**
     * These queries and needLogout return constants: no nickname editing, no custom quit dialog,
     * no leisure subject, and logout is needed.
     */
    public static boolean isSupportEditNickname() {
        return false;
    }

    public static boolean isSupportSelfQuitDialog() {
        return false;
    }

    public static boolean isSupportLeisureSubject() {
        return false;
    }

    public static void jumpLeisureSubject() {

    }

    public static boolean needLogout() {
        return true;
    }

}
