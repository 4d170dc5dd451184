// Stand-in for the Huawei ads SDK's rewarded-video status listener.
package com.huawei.hms.ads.reward;

public interface RewardAdStatusListener {
    void onRewardAdOpened();

    void onRewarded(Reward reward);

    void onRewardAdFailedToShow(int errorCode);

    void onRewardAdClosed();
}
