/*
 * Configures and loads the fragment's main banner on the first global layout pass. The owner's
 * adsEnabled flag makes every later pass return at once. The banner gets an inline adaptive size
 * capped at a maximum height, a unit id from a string resource, and an AdLayoutListener bound to
 * the ad layout, and then loadAd is called.
 */
package app.lotto;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.crispysoft.travel.cambodia.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout adLayout;
    public final PremiumStoreFragment owner;

    @Override
    public void onGlobalLayout() {
        PremiumStoreFragment premiumStoreFragment = owner;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        LinearLayout linearLayout = adLayout;
        Intrinsics.checkNotNullParameter(linearLayout, "$adLayout");
        // adsEnabled is set true before anything else, even when bannerAdView is null, so setup
        // happens at most once while the flag stays true.
        if (premiumStoreFragment.adsEnabled) {
            return;
        }
        premiumStoreFragment.adsEnabled = true;
        AdView bannerAdView = premiumStoreFragment.bannerAdView;
        if (bannerAdView != null) {
            // Width -1 requests full width, and the height is left to inline adaptive sizing,
            // capped at 100 by inlineMaxHeight.
            AdSize adSize = new AdSize(-1, 0);
            adSize.inlineMaxHeight = 100;
            adSize.inlineAdaptive = true;
            bannerAdView.setAdSize(adSize);
        }
        AdView bannerAdView2 = premiumStoreFragment.bannerAdView;
        if (bannerAdView2 != null) {
            bannerAdView2.setAdUnitId(premiumStoreFragment.requireContext().getString(R.string.bannerUnitID1));
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        AdView bannerAdView3 = premiumStoreFragment.bannerAdView;
        if (bannerAdView3 != null) {
            // The listener is attached before loadAd so it receives the outcome of this request.
            bannerAdView3.setAdListener(new AdLayoutListener(linearLayout, premiumStoreFragment));
        }
        AdView bannerAdView4 = premiumStoreFragment.bannerAdView;
        if (bannerAdView4 != null) {
            bannerAdView4.loadAd(adRequest);
        }
    }

    public BannerLayoutListener(LinearLayout linearLayout, PremiumStoreFragment premiumStoreFragment) {
        owner = premiumStoreFragment;
        adLayout = linearLayout;
    }
}
