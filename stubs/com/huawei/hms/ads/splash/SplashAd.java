// Stand-in for the Huawei ads SDK's splash ad: a load answers on the main looper with a
// SplashView; a shown splash is dismissed after three seconds.
package com.huawei.hms.ads.splash;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

public class SplashAd {
    private final Context context;
    private SplashListener splashListener;
    private SplashView splashView;

    public SplashAd(Context context) {
        this.context = context;
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAdParam(String adId, int orientation, AdParam adParam) {
    }

    public void setAudioFocusType(int type) {
    }

    public void setSplashListener(SplashListener listener) {
        splashListener = listener;
    }

    public void loadAd(SplashLoadListener listener) {
        int error = HwAds.getLoadError();
        HwAds.post(() -> {
            if (error != 0) {
                listener.onAdFailed(error);
                return;
            }
            splashView = new SplashView(context);
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return splashView != null;
    }

    public SplashView getSplashView() {
        return splashView;
    }

    public void showAd(boolean showLogo) {
        splashListener.onAdShowStart();
        splashView.handler.postDelayed(splashListener::onAdDismissed, 3000);
    }
}
