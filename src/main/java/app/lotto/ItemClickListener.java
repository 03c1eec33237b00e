/*
 * Click listener fixed to one product index. Each click calls the owner fragment's purchaseProduct
 * with that index, regardless of which view was clicked.
 */
package app.lotto;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so separate products need separate listener instances.
     */
    public final int index;
    public final PremiumStoreFragment owner;

    @Override
    public void onClick(View view) {
        PremiumStoreFragment premiumStoreFragment = owner;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        premiumStoreFragment.purchaseProduct(index);
    }

    public ItemClickListener(PremiumStoreFragment premiumStoreFragment, int index) {
        owner = premiumStoreFragment;
        this.index = index;
    }
}
