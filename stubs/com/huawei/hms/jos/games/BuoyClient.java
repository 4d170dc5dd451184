// Stand-in for Huawei's floating game button: showing and hiding it write log lines.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("BuoyClient", "showing floating button");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hiding floating button");
    }
}
