// Stand-in for the Huawei ads SDK's reward earned by watching a video.
package com.huawei.hms.ads.reward;

public class Reward {
}
