// Stand-in for the Huawei ads SDK's splash listener.
package com.huawei.hms.ads.splash.listener;

public interface SplashListener {
    void onAdShowStart();

    void onAdDismissed();

    void onAdError(int errorCode);
}
