/*
 * Click listener that carries one product position and, on any click, passes that position to the
 * owner fragment's purchaseProduct. The clicked view is not used, so one instance serves whichever
 * button it is attached to.
 */
package app.lotto;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    /**
     * Set in the constructor and never changed afterward.
     */
    public final int position;
    public final PremiumStoreFragment owner;

    @Override
    public void onClick(View view) {
        PremiumStoreFragment premiumStoreFragment = owner;
        Intrinsics.checkNotNullParameter(premiumStoreFragment, "this$0");
        premiumStoreFragment.purchaseProduct(position);
    }

    public PositionClickListener(PremiumStoreFragment premiumStoreFragment, int position) {
        owner = premiumStoreFragment;
        this.position = position;
    }
}
