// Stand-in for the mobile ads SDK (not served by the registry):
// the banner listener.
package com.google.android.gms.ads;

/**
 * The real listener also has click, open, close and impression callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
