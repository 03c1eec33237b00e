package app.lotto;

import android.os.Handler;
import android.os.Looper;

import z3.LoadAdError;

public final class AdLoadCallback extends j4.b_2 {
    public final PremiumStoreFragment host;

    public AdLoadCallback(PremiumStoreFragment premiumStoreFragment) {
        this.host = premiumStoreFragment;
    }

    @Override
    public final void j(LoadAdError loadAdError) {
        PremiumStoreFragment premiumStoreFragment = this.host;
        premiumStoreFragment.interstitialAd = null;
        PremiumStoreFragment.BrandLogoHelper.showBrandLogo(premiumStoreFragment.getActi(), false);
    }

    @Override
    public final void n(Object obj) {
        j4.a_2 loadedAd = (j4.a_2) obj;
        PremiumStoreFragment premiumStoreFragment = this.host;
        premiumStoreFragment.interstitialAd = loadedAd;
        loadedAd.c(new AdStateCallback(premiumStoreFragment));
        j4.a_2 currentAd = this.host.interstitialAd;
        if (currentAd != null) {
            currentAd.e(this.host.getActi());
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdLoadRunnable(this.host), 500);
    }
}
