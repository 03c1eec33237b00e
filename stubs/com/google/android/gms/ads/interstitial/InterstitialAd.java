// Stand-in for the mobile ads SDK (not served by the registry):
// the interstitial ad; load posts the ad or a no-fill error, show closes at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /** Posts callback.onAdLoaded(new InterstitialAd()) or callback.onAdFailedToLoad(error). */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.postLoad(adUnitId != null && !adUnitId.isEmpty(),
                () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Calls onAdShowedFullScreenContent() at once, then posts the dismissal; shows nothing. */
    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        // Without a content callback the stub does nothing, while the real ad is still displayed.
        if (cb == null) {
            return;
        }
        cb.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(cb::onAdDismissedFullScreenContent);
    }
}
