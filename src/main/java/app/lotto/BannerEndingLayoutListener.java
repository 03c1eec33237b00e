/*
 * Configures and loads the fragment's ending banner ad on the first global layout pass. The
 * owner's endingAdReady flag turns every later layout callback into a no-op. The ad view then gets
 * its size from getAdSize(), a unit id from a string resource, and an AdEndingListener holding the
 * progress indicator and the shared layout holder, in that order, before loadAd is called.
 */
package app.lotto;

import android.view.ViewTreeObserver;

import com.crispysoft.travel.cambodia.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BannerEndingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Kotlin captured-variable holder, passed on as the holder rather than its element, so the
     * listener sees whatever element holds when it reads it.
     */
    public final Ref.ObjectRef adEndingLayout;
    public final CircularProgressIndicator progressIndicator;
    public final PremiumStoreFragment owner;

    @Override
    public void onGlobalLayout() {
        PremiumStoreFragment premiumStoreFragment = owner;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        Ref.ObjectRef adEndingLayoutRef = adEndingLayout;
        Intrinsics.checkNotNullParameter(adEndingLayoutRef, "$adEndingLayout");
        // The flag is set before any setup, and it is set even if endingAdView is null, so a
        // second load is never started from this listener.
        if (premiumStoreFragment.endingAdReady) {
            return;
        }
        premiumStoreFragment.endingAdReady = true;
        AdView endingAdView = premiumStoreFragment.endingAdView;
        // Each step re-reads endingAdView and skips itself when it is null, so a null view means
        // nothing is configured or loaded.
        if (endingAdView != null) {
            endingAdView.setAdSize(premiumStoreFragment.getAdSize());
        }
        AdView endingAdView2 = premiumStoreFragment.endingAdView;
        if (endingAdView2 != null) {
            endingAdView2.setAdUnitId(premiumStoreFragment.requireContext().getString(R.string.bannerUnitID2));
        }
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        AdView endingAdView3 = premiumStoreFragment.endingAdView;
        if (endingAdView3 != null) {
            // The listener is attached before loadAd, so it is already in place when the load
            // reports back.
            endingAdView3.setAdListener(new AdEndingListener(premiumStoreFragment, progressIndicator, adEndingLayoutRef));
        }
        AdView endingAdView4 = premiumStoreFragment.endingAdView;
        if (endingAdView4 != null) {
            endingAdView4.loadAd(adRequest);
        }
    }

    public BannerEndingLayoutListener(PremiumStoreFragment premiumStoreFragment, CircularProgressIndicator circularProgressIndicator, Ref.ObjectRef adEndingLayoutRef) {
        owner = premiumStoreFragment;
        adEndingLayout = adEndingLayoutRef;
        progressIndicator = circularProgressIndicator;
    }
}
