// Stand-in for the Huawei ads SDK's splash display listener.
package com.huawei.hms.ads.splash;

public interface SplashAdDisplayListener {
    void onAdClick();
}
