// Stand-in for the Huawei ads SDK's rewarded video: a load answers on the main looper; a show
// writes a log line and plays opened, rewarded, closed, or fails with the code a test set.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    private static int showError;
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    /** 0 makes shows play; any other code makes them fail with it. Called by tests only. */
    public static void setShowError(int errorCode) {
        showError = errorCode;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        int error = HwAds.getLoadError();
        HwAds.post(() -> {
            loaded = error == 0;
            if (loaded) listener.onRewardedLoaded();
            else listener.onRewardAdFailedToLoad(error);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        int error = showError;
        HwAds.post(() -> {
            if (error != 0) {
                listener.onRewardAdFailedToShow(error);
                return;
            }
            Log.i("RewardAd", "showing rewarded video " + adId);
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
