/*
 * Loads and shows HMS interstitial, rewarded-video and splash ads for the Cocos2d-x game, and
 * reports rewarded-video outcomes back to JavaScript through Cocos2dxJavascriptJavaBridge on the
 * GL thread. initAD preloads the interstitial and rewarded ads. Each show method displays a ready
 * ad or starts a load whose success callback shows it. Failed loads retry with exponential backoff
 * on a handler for that ad type, and each new load cancels any retry still pending for that type.
 * The interstitial and rewarded ads are built on AppActivity.Instance, so it must be set before
 * initAD or a show call; the splash ad uses the SplashActivity passed in and always ends in that
 * activity's toNextActivity.
 */
package com.evnelia.color.pixel.digit.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.evnelia.color.pixel.digit.R;
import com.evnelia.color.pixel.digit.ui.activity.SplashActivity;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Single shared instance, so the ready flags, retry counters and last show time are kept across
 * every caller.
 */
public class ADManager {

    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static ADManager INSTANCE;
    private RewardAd rewardAd;
    private InterstitialAd interstitialAd;
    private SplashAd hwSplashAd;
    /**
     * Zero at start, so the first showInterAD call always passes the interval check.
     */
    private long lastInterTime = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds ADManager, and the
     * delayed reload runs there.
     */
    private Handler mInterHandler = new Handler();
    private Handler mVideoHandler = new Handler();
    /**
     * 120000 ms, so at most one interstitial is shown every two minutes.
     */
    private int interAdInterval = 1000 * 120;
    /**
     * Counts failures in a row and feeds the backoff delay; a successful load resets it to 0.
     */
    private int interRetryAttempt = 0;
    private int rewardVideoRetryAttempt = 0;
    private boolean isRewardVideoReady = false;
    private boolean isInterAdReady = false;

    private ADManager() {
    }

    public static ADManager getInstance() {
        if (INSTANCE == null) return INSTANCE = new ADManager();
        return INSTANCE;
    }

    /**
     * 预加载插屏和激励视频广告
     */
    public void initAD() {
        loadInterAd(false);
        loadVideoAD(false);
    }

    /**
     * Reuses the one InterstitialAd but sets a new listener each time, so the isShowInter of the
     * latest call decides whether a successful load shows the ad.
     */
    private void loadInterAd(boolean isShowInter) {
        // Drops any pending retry, so two retry chains never run at once.
        mInterHandler.removeCallbacksAndMessages(null);
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(AppActivity.Instance);
        }
        interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interRetryAttempt = 0;
                isInterAdReady = true;
                if (isShowInter) {
                    showInterAD();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                interRetryAttempt++;
                // Delay is 2^min(6, attempt) seconds: attempt 1 gives 2000 ms, attempt 3 gives
                // 8000 ms, and attempt 6 or later stays at 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interRetryAttempt)));
                mInterHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A retry passes false, so a show that was waiting on the failed load is
                        // dropped.
                        loadInterAd(false);
                    }
                }, delayMillis);
            }
        });
        interstitialAd.loadAd(new AdParam.Builder().build());
    }

    /**
     * Inside the interval it returns without loading anything. Otherwise it shows a ready ad, or
     * calls loadInterAd(true), whose success callback calls back here.
     */
    public void showInterAD() {
        if (System.currentTimeMillis() - lastInterTime < interAdInterval) {
            return;
        }
        AppActivity.Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isInterAdReady is checked with isLoaded because the flag stays true after a load
                // until a show clears it.
                if (interstitialAd != null && isInterAdReady && interstitialAd.isLoaded()) {
                    // The flag is cleared and the show time kept before show, so a second call
                    // within interAdInterval returns early.
                    isInterAdReady = false;
                    lastInterTime = System.currentTimeMillis();
                    interstitialAd.show(AppActivity.Instance);
                } else {
                    loadInterAd(true);
                }
            }
        });
    }

    /**
     * Same pattern as loadInterAd for the rewarded ad, except that it returns early when an ad is
     * already loaded and marked ready, so no second load replaces it.
     */
    private void loadVideoAD(boolean isShowVideoAD) {
        mVideoHandler.removeCallbacksAndMessages(null);
        if (rewardAd == null) {
            rewardAd =new RewardAd(AppActivity.Instance, "YOUR_REWARD_AD_ID");
        }
        if (rewardAd.isLoaded() && isRewardVideoReady) return;
        RewardAdLoadListener adLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                rewardVideoRetryAttempt = 0;
                isRewardVideoReady = true;
                if (isShowVideoAD) {
                    showVideoAD();
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                rewardVideoRetryAttempt++;
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardVideoRetryAttempt)));
                mVideoHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideoAD(false);
                    }
                }, delayMillis);
                // A failed load that was started to show a video is reported to the game's error
                // callback; preload failures are only retried.
                if (isShowVideoAD) {
                    if (AppActivity.Instance != null) {
                        AppActivity.Instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("if(window.videoErrorCallback) {window.videoErrorCallback();}");
                            }
                        });
                    }
                }
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), adLoadListener);
    }

    /**
     * Gives a ready ad to the player, or starts loadVideoAD(true) so the ad shows once it loads.
     */
    public void showVideoAD() {
        // Calls from the game thread move to the UI thread, where the load callbacks set the
        // ready flag and where the load is started.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppActivity.Instance.runOnUiThread(this::showVideoAD);
            return;
        }
        if (rewardAd != null && rewardAd.isLoaded() && isRewardVideoReady) {
            // Cleared before show so a second call cannot show the same ad again.
            isRewardVideoReady = false;
            AppActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardAd.show(AppActivity.Instance, new RewardAdStatusListener() {
                        @Override
                        public void onRewardAdOpened() {
                        }

                        @Override
                        public void onRewarded(Reward reward) {
                            if (AppActivity.Instance != null) {
                                AppActivity.Instance.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The callback is set to null after it runs, so the reward
                                        // is passed to the game only once per callback the game
                                        // sets.
                                        Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(true); window.videoEndCallback=null;}");
                                    }
                                });
                                // Starts the next preload at once; the ready flag is already
                                // false, so the early return in loadVideoAD is skipped.
                                loadVideoAD(false);
                            }
                        }

                        @Override
                        public void onRewardAdFailedToShow(int errorCode) {
                            if (AppActivity.Instance != null) {
                                AppActivity.Instance.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("if(window.videoErrorCallback) {window.videoErrorCallback();}");
                                    }
                                });
                            }
                            loadVideoAD(false);
                        }

                        @Override
                        public void onRewardAdClosed() {
                            loadVideoAD(false);
                        }
                    });
                }
            });
        } else {
            loadVideoAD(true);
        }
    }

    /**
     * Builds a new SplashAd on each call and keeps it in hwSplashAd so destroySplash can reach it.
     * Dismissal, a display error, a failed load, or a load that reports not loaded each go on to
     * toNextActivity.
     */
    public void showSplashAD(SplashActivity activity) {
        hwSplashAd = new SplashAd(activity);
        AdParam adParam = new AdParam.Builder().build();
        // Set the application logo.
        hwSplashAd.setLogoResId(R.mipmap.ic_launcher);
        // Set the promotional name.
        hwSplashAd.setMediaNameResId(R.string.app_name);
        hwSplashAd.setAdParam("YOUR_SPLASH_AD_ID", 1, adParam);
        hwSplashAd.setAudioFocusType(1);
        hwSplashAd.setSplashListener(new SplashListener() {
            @Override
            public void onAdShowStart() {
            }

            @Override
            public void onAdDismissed() {
                activity.toNextActivity();
            }

            @Override
            public void onAdError(int errorCode) {
                Log.i("hw onAdLoaded onAdError", "onAdError");
                activity.toNextActivity();
            }
        });

        hwSplashAd.loadAd(new SplashLoadListener() {
            @Override
            public void onAdLoaded() {
                if (hwSplashAd.isLoaded()) {
                    SplashView splashView = hwSplashAd.getSplashView();
                    splashView.setAdDisplayListener(new SplashAdDisplayListener() {
                        @Override
                        public void onAdClick() {
                            // Only sets the flag on the activity; leaving the splash is left to
                            // the dismissal callback.
                            activity.isClickAd = true;
                        }
                    });
                    FrameLayout frameLayout = activity.findViewById(R.id.splash_container);
                    // Cleared first so the container holds only this splash view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(splashView);
                    hwSplashAd.showAd(false);
                } else {
                    activity.toNextActivity();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.i("onAdFailed", "" + errorCode);
                activity.toNextActivity();
            }
        });
    }

    /**
     * Both the ad and its view are null-checked because the ad may never have been built or
     * loaded.
     */
    public void destroySplash() {
        if (hwSplashAd != null && hwSplashAd.getSplashView() != null) {
            hwSplashAd.getSplashView().destroyView();
        }
    }

    public static int getBannerHeight() {
        return 180;
    }
}
