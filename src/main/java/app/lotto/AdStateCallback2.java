package app.lotto;

import androidx.activity.result.c_2;

import com.google.android.gms.ads.AdError;

/**
 * Clears the owner's rewardedAd from both i() and k(AdError); p() does nothing.
 */
public final class AdStateCallback2 extends c_2 {
    public final PremiumStoreFragment owner;

    @Override
    public void i() {
        owner.rewardedAd = null;
    }

    @Override
    public void k(AdError adError) {
        owner.rewardedAd = null;
    }

    @Override
    public void p() {
    }

    public AdStateCallback2(PremiumStoreFragment premiumStoreFragment) {
        owner = premiumStoreFragment;
    }
}
