// Stand-in for the mobile ads SDK (not served by the registry):
// the full-screen content callback of an interstitial, rewarded or app-open ad.
package com.google.android.gms.ads;

/**
 * The real callback also has click and impression methods.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
