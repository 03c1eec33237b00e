/*
 * Click listener that sends a button tap to the fragment's back-press callback, so the tap behaves
 * like pressing system Back.
 */
package app.lotto;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final BaseAdFragment owner;

    public BackPressClickListener(PremiumStoreFragment premiumStoreFragment) {
        this.owner = premiumStoreFragment;
    }

    public final void onClick(View view) {
        BaseAdFragment baseAdFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseAdFragment, "this$0");
        // If the callback field was never assigned, this throws a Kotlin uninitialized-property
        // exception rather than dereferencing null.
        OnBackPressedCallback callback = baseAdFragment.backPressedCallback;
        if (callback != null) {
            callback.handleOnBackPressed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backPressedCallback");
            throw null;
        }
    }
}
