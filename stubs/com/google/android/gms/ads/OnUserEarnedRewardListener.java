// Stand-in for the mobile ads SDK (not served by the registry):
// the reward listener of a rewarded ad.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    /**
     * The real listener receives a RewardItem, not an int amount.
     */
    void onUserEarnedReward(int amount);
}
