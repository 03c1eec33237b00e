/*
 * Handles the result of an interstitial ad request by storing the ad, or null, in the host's
 * interstitialAd field, which AdStateCallback later clears. On success it attaches that state
 * callback before showing the ad, so dismissal is always tracked. It then schedules the brand logo
 * to be hidden half a second later. On failure it hides the logo at once.
 */
package app.lotto;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final PremiumStoreFragment host;

    public AdLoadCallback(PremiumStoreFragment premiumStoreFragment) {
        this.host = premiumStoreFragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        PremiumStoreFragment premiumStoreFragment = this.host;
        premiumStoreFragment.interstitialAd = null;
        PremiumStoreFragment.BrandLogoHelper.showBrandLogo(premiumStoreFragment.getActi(), false);
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        PremiumStoreFragment premiumStoreFragment = this.host;
        premiumStoreFragment.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new AdStateCallback(premiumStoreFragment));
        InterstitialAd currentAd = this.host.interstitialAd;
        if (currentAd != null) {
            currentAd.show(this.host.getActi());
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdLoadRunnable(this.host), 500);
    }
}
