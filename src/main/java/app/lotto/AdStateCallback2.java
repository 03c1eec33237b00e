package app.lotto;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears the owner's rewardedAd when the ad is dismissed or fails to show; being shown does nothing.
 */
public final class AdStateCallback2 extends FullScreenContentCallback {
    public final PremiumStoreFragment owner;

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    public AdStateCallback2(PremiumStoreFragment premiumStoreFragment) {
        owner = premiumStoreFragment;
    }
}
