/*
 * Sets up and loads the landscape banner on the first global layout pass, using the owner's
 * adsLoaded flag so later passes return at once. It computes an anchored adaptive height from the
 * screen width in dp and applies a unit id from a string resource. It then attaches a
 * LandscapeAdListener built from the layout in the shared holder and requests the ad.
 */
package app.lotto;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.crispysoft.travel.cambodia.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LandscapeBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.ObjectRef adLayoutLandscape;
    public final PremiumStoreFragment owner;

    @Override
    public void onGlobalLayout() {
        PremiumStoreFragment premiumStoreFragment = owner;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        Ref.ObjectRef adLayoutLandscapeRef = adLayoutLandscape;
        Intrinsics.checkNotNullParameter(adLayoutLandscapeRef, "$adLayoutLandscape");
        // The flag is set before the setup and even when bannerAdViewLandscape is null, so the ad
        // is configured at most once while it stays true.
        if (premiumStoreFragment.adsLoaded) {
            return;
        }
        premiumStoreFragment.adsLoaded = true;
        AdView landscapeAdView = premiumStoreFragment.bannerAdViewLandscape;
        if (landscapeAdView != null) {
            Context context = premiumStoreFragment.requireContext();
            // Uses the application context's resources, falling back to the fragment's own context
            // when the application context is null.
            Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                    : context).getResources();
            DisplayMetrics displayMetrics;
            Configuration configuration;
            // Screen width in dp for the current orientation, -1 when unknown
            int widthDp;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                // Orientation 2 is landscape, where heightPixels is used in place of widthPixels.
                // Pixels are divided by density to get dp, e.g. 1080 px at density 3.0 gives 360
                // dp.
                widthDp = Math.round((2 == configuration.orientation ? displayMetrics.heightPixels
                        : displayMetrics.widthPixels) / displayMetrics.density);
            } else {
                widthDp = -1;
            }
            AdSize adSize;
            // Missing resources, metrics or configuration leave widthDp at -1, which selects
            // AdSize.INVALID.
            if (widthDp == -1) {
                adSize = AdSize.INVALID;
            } else {
                // The height cap is 15% of the width, but never more than 90; for 360 dp this is
                // round(54.0) = 54.
                int min = Math.min(90, Math.round(widthDp * 0.15F));
                // Scales 50 per 320 dp of width, clamps the result to the cap, and then raises it
                // to at least 50. For 360 dp: round(56.25) = 56, min(56, 54) = 54, max(54, 50) =
                // 54.
                int max = Math.max(Math.min(Math.round(widthDp / 320.0F * 50.0F), min), 50);
                // Width -1 requests full width at the computed height.
                adSize = new AdSize(-1, max);
            }
            adSize.anchoredAdaptive = true;
            landscapeAdView.setAdSize(adSize);
        }
        AdView landscapeAdView2 = premiumStoreFragment.bannerAdViewLandscape;
        if (landscapeAdView2 != null) {
            landscapeAdView2.setAdUnitId(premiumStoreFragment.requireContext().getString(R.string.bannerUnitID3));
        }
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        AdView landscapeAdView3 = premiumStoreFragment.bannerAdViewLandscape;
        if (landscapeAdView3 != null) {
            // The layout is read from the holder at this moment, so the listener gets whatever
            // element holds when this pass runs, null included.
            landscapeAdView3.setAdListener(new PremiumStoreFragment.LandscapeAdListener(premiumStoreFragment, (LinearLayout) adLayoutLandscapeRef.element));
        }
        AdView landscapeAdView4 = premiumStoreFragment.bannerAdViewLandscape;
        if (landscapeAdView4 != null) {
            landscapeAdView4.loadAd(adRequest);
        }
    }

    public LandscapeBannerLayoutListener(PremiumStoreFragment premiumStoreFragment, Ref.ObjectRef adLayoutLandscapeRef) {
        owner = premiumStoreFragment;
        adLayoutLandscape = adLayoutLandscapeRef;
    }
}
