/*
 * Reacts to the outcome of a banner ad load on the premium store screen. On failure it hides the
 * spinner and reveals a fallback text view looked up through the host's activity. On success it
 * lets the ad container size itself to its content before hiding the spinner. The container is
 * read through a shared reference holder only when a callback runs, so the holder may be filled
 * after this listener is built.
 */
package app.lotto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crispysoft.travel.cambodia.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AdEndingListener extends AdListener {
    /**
     * Read only in onAdLoaded; element must be non-null by then, or the getLayoutParams call
     * throws.
     */
    public final ObjectRef<LinearLayout> $layoutHolder;
    public final CircularProgressIndicator $progressIndicator;
    public final PremiumStoreFragment host;

    public AdEndingListener(PremiumStoreFragment premiumStoreFragment, CircularProgressIndicator circularProgressIndicator, ObjectRef layoutHolder) {
        this.$layoutHolder = layoutHolder;
        this.$progressIndicator = circularProgressIndicator;
        this.host = premiumStoreFragment;
    }

    @Override // AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.$progressIndicator.setVisibility(8);
        View findViewById = this.host.getActi().findViewById(R.id.adEndingText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "acti.findViewById<Materi…tView>(R.id.adEndingText)");
        ((MaterialTextView) findViewById).setVisibility(0);
    }

    @Override // AdListener
    public final void onAdLoaded() {
        ViewGroup.LayoutParams layoutParams = this.$layoutHolder.element.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = -2;
        }
        ViewGroup.LayoutParams layoutParams2 = this.$layoutHolder.element.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.height = -2;
        }
        this.$progressIndicator.setVisibility(8);
    }
}
