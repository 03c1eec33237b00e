/*
 * Click listener bound to one product index. Every click is forwarded to the owner fragment's
 * purchaseProduct with that index, and the clicked view itself is ignored.
 */
package app.lotto;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each product button needs its own instance.
     */
    public final int index;
    public final PremiumStoreFragment owner;

    @Override
    public void onClick(View view) {
        PremiumStoreFragment premiumStoreFragment = owner;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        premiumStoreFragment.purchaseProduct(index);
    }

    public IndexClickListener(PremiumStoreFragment premiumStoreFragment, int index) {
        owner = premiumStoreFragment;
        this.index = index;
    }
}
