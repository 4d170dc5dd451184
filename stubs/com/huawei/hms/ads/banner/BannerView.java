// Stand-in for the Huawei ads SDK's banner: a plain coloured view that loads, and reloads at its
// refresh interval, answering through its AdListener on the main looper.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private long refreshSeconds;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(40, 120, 220));
    }

    /**
     * This stub drops the id, unlike the Huawei ads SDK, where setAdId sets the ad slot the banner
     * requests.
     */
    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * getResources().getDisplayMetrics().density)));
    }

    public void setBannerRefresh(long seconds) {
        refreshSeconds = seconds;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        int error = HwAds.getLoadError();
        handler.post(() -> {
            if (refreshSeconds > 0) handler.postDelayed(() -> loadAd(adParam), refreshSeconds * 1000);
            if (listener == null) return;
            if (error == 0) listener.onAdLoaded();
            else listener.onAdFailed(error);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
