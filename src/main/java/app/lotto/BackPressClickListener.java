package app.lotto;

import android.view.View;

import ec.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final BaseAdFragment owner;

    public BackPressClickListener(PremiumStoreFragment premiumStoreFragment) {
        this.owner = premiumStoreFragment;
    }

    public final void onClick(View view) {
        BaseAdFragment baseAdFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseAdFragment, "this$0");
        androidx.activity.j_2 callback = baseAdFragment.backPressedCallback;
        if (callback != null) {
            callback.a();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backPressedCallback");
            throw null;
        }
    }
}
