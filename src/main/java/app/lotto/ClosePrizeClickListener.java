/*
 * Click handler that switches the lotto panel from the prize card back to its main view.
 */
package app.lotto;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Closes the prize card and shows the lotto panel's main view again.
 */
public final class ClosePrizeClickListener implements View.OnClickListener {
    public final LinearLayout mainLotto;
    public final MaterialCardView prizeMain;

    public ClosePrizeClickListener(LinearLayout mainLotto, MaterialCardView prizeMain) {
        this.mainLotto = mainLotto;
        this.prizeMain = prizeMain;
    }

    @Override
    public void onClick(View view) {
        // GONE, unlike INVISIBLE, also takes the card out of the layout.
        prizeMain.setVisibility(View.GONE);
        mainLotto.setVisibility(View.VISIBLE);
    }
}
