package app.lotto;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import z3.AdListener;
import z3.LoadAdError;

public final class AdLayoutListener extends AdListener {
    public final LinearLayout adLayout;
    public final PremiumStoreFragment host;

    public AdLayoutListener(LinearLayout linearLayout, PremiumStoreFragment premiumStoreFragment) {
        this.adLayout = linearLayout;
        this.host = premiumStoreFragment;
    }

    @Override // z3.AdListener
    public final void e() {
        ViewGroup.LayoutParams layoutParams = this.adLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = -2;
        }
        this.host.updateAdLayout();
    }

    @Override // z3.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
