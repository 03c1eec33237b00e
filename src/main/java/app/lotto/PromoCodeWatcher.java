/*
 * Watches the promo input and, once its whole text equals a fixed code, unlocks premium. It resets
 * the host's ad retry count, hides the input, sets the static premiumActive flag, saves
 * isPromocode=1 in the PremiumMain preferences and shows a long toast.
 */
package app.lotto;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCodeWatcher implements TextWatcher {
    public final PremiumStoreFragment host;
    public final TextInputEditText promoInput;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public PromoCodeWatcher(PremiumStoreFragment premiumStoreFragment, TextInputEditText textInputEditText) {
        this.host = premiumStoreFragment;
        this.promoInput = textInputEditText;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The whole text is compared on every change, so the unlock runs each time the text
        // becomes exactly the code, not on partial input.
        if (Intrinsics.areEqual(String.valueOf(charSequence), "crispy")) {
            PremiumStoreFragment premiumStoreFragment = this.host;
            premiumStoreFragment.adRetryCount = 0;
            this.promoInput.setVisibility(8);
            PremiumStoreFragment.premiumActive = true;
            SharedPreferences.Editor edit = premiumStoreFragment.getActi().getSharedPreferences("PremiumMain", 0).edit();
            edit.putInt("isPromocode", 1);
            // apply writes asynchronously; mode 0 is MODE_PRIVATE.
            edit.apply();
            Toast.makeText(premiumStoreFragment.getActi().getApplicationContext(), "Cheat Enabled!", 1).show();
        }
    }
}
