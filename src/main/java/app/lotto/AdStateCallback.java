package app.lotto;

import java.util.Date;

import com.google.android.gms.ads.AdError;

public final class AdStateCallback extends androidx.activity.result.c_2 {
    public final PremiumStoreFragment host;

    public AdStateCallback(PremiumStoreFragment premiumStoreFragment) {
        this.host = premiumStoreFragment;
    }

    public final void i() {
        PremiumStoreFragment premiumStoreFragment = this.host;
        premiumStoreFragment.interstitialAd = null;
        premiumStoreFragment.lastAdTime = new Date().getTime();
    }

    public final void k(AdError adError) {
        this.host.interstitialAd = null;
    }

    public final void p() {
    }
}
