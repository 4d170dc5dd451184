// Stand-in for the Huawei ads SDK's splash view: a plain coloured view; a click on it reports
// onAdClick, and destroyView stops a pending dismissal.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SplashView extends View {
    final Handler handler = new Handler(Looper.getMainLooper());

    public SplashView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(250, 200, 40));
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        setOnClickListener(v -> listener.onAdClick());
    }

    public void destroyView() {
        handler.removeCallbacksAndMessages(null);
    }
}
