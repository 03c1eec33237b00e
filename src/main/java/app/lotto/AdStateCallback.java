/*
 * Tracks the full-screen life of the interstitial ad. The host's ad reference is cleared when the
 * ad is dismissed or cannot be shown, and dismissal also stamps the host's lastAdTime with the
 * current epoch milliseconds.
 */
package app.lotto;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdStateCallback extends FullScreenContentCallback {
    public final PremiumStoreFragment host;

    public AdStateCallback(PremiumStoreFragment premiumStoreFragment) {
        this.host = premiumStoreFragment;
    }

    public final void onAdDismissedFullScreenContent() {
        PremiumStoreFragment premiumStoreFragment = this.host;
        premiumStoreFragment.interstitialAd = null;
        premiumStoreFragment.lastAdTime = new Date().getTime();
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.host.interstitialAd = null;
    }

    public final void onAdShowedFullScreenContent() {
    }
}
