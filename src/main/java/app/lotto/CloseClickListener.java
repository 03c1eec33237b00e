/*
 * Click listener that delegates to the owning fragment's close method; the tapped view is ignored.
 */
package app.lotto;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final BaseAdFragment owner;

    public CloseClickListener(PremiumStoreFragment premiumStoreFragment) {
        this.owner = premiumStoreFragment;
    }

    public final void onClick(View view) {
        BaseAdFragment baseAdFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseAdFragment, "this$0");
        baseAdFragment.close();
    }
}
