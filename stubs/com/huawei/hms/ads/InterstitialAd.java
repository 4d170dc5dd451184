// Stand-in for the Huawei ads SDK's interstitial: a load answers through its AdListener on the
// main looper; a show writes a log line instead of showing a screen.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        int error = HwAds.getLoadError();
        HwAds.post(() -> {
            loaded = error == 0;
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailed(error);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "showing interstitial " + adId);
    }
}
