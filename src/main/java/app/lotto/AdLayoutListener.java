/*
 * Lets a banner ad's container grow to the ad's height once it loads, then asks the host fragment
 * to update its ad layout; a failed load leaves everything unchanged.
 */
package app.lotto;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLayoutListener extends AdListener {
    public final LinearLayout adLayout;
    public final PremiumStoreFragment host;

    public AdLayoutListener(LinearLayout linearLayout, PremiumStoreFragment premiumStoreFragment) {
        this.adLayout = linearLayout;
        this.host = premiumStoreFragment;
    }

    @Override // AdListener
    public final void onAdLoaded() {
        ViewGroup.LayoutParams layoutParams = this.adLayout.getLayoutParams();
        if (layoutParams != null) {
            // -2 is WRAP_CONTENT; only the height changes, and the width is kept.
            layoutParams.height = -2;
        }
        this.host.updateAdLayout();
    }

    @Override // AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
