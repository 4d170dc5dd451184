// Stand-in for the Huawei ads SDK entry point; init has nothing to start. No real ads: every load of an interstitial,
// reward, splash or banner fills, unless a test sets an error code with setLoadError. Load
// answers are posted to the main looper.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HwAds {
    private static int loadError;

    public static void init(Context context) {
    }

    /** 0 makes loads fill; any other code makes them fail with it. Called by tests only. */
    public static void setLoadError(int errorCode) {
        loadError = errorCode;
    }

    public static int getLoadError() {
        return loadError;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
