// Stand-in for the mobile ads SDK (not served by the registry):
// the reward listener of a rewarded ad.
package z3;

public interface m_2 {
    void onUserEarnedReward(int amount);
}
