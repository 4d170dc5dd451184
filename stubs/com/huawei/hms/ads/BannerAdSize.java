// Stand-in for the Huawei ads SDK's banner sizes; only the height, in dp, is used.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(57);

    public final int height;

    public BannerAdSize(int height) {
        this.height = height;
    }
}
