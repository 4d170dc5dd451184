/*
 * Holds a single HMS banner in a RelativeLayout and rebuilds it after a failure or close.
 * displayTopAd destroys any current banner, clears the children and pending retries, then adds and
 * loads a new 360x57 banner. When that banner fails or is closed, it is destroyed and a message
 * posted 20 seconds later calls displayTopAd again. closeValidAd hides the view and cancels that
 * pending rebuild, so the banner stays gone until displayTopAd is called again.
 */
package com.evnelia.color.pixel.digit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public class AdContainerView extends RelativeLayout {

    private BannerView bannerView;
    private long lastCloseTime = 0;
    /**
     * Ignores the message contents: any message it receives rebuilds the banner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            displayTopAd();
        }
    };

    public AdContainerView(Context context) {
        super(context);
        init();
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The old banner is destroyed and the pending retries removed first, so only one banner and
     * one retry are ever alive.
     */
    public void displayTopAd() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        removeAllViews();
        mHandler.removeCallbacksAndMessages(null);
        setVisibility(VISIBLE);
        bannerView = new BannerView(getContext());
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        addView(bannerView);
        bannerView.setBannerRefresh(60);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
        // The listener is set after loadAd and uses the bannerView field, which a later
        // displayTopAd may already have replaced.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int i) {
                bannerView.destroy();
                bannerView = null;
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 1000 * 20);
                }
            }

            @Override
            public void onAdClosed() {
                bannerView.destroy();
                bannerView = null;
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 1000 * 20);
                }
            }
        });
    }

    /**
     * Removing the handler messages matters here, or a retry posted earlier would make the hidden
     * banner reappear.
     */
    public void closeValidAd() {
        setVisibility(GONE);
        removeAllViews();
        mHandler.removeCallbacksAndMessages(null);
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    private void init() {

    }
}
