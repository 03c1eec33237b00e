/*
 * Receives the purchases query made at billing connection and passes the result to the owner's
 * purchases listener, so restored purchases take the same handlePurchases path as fresh purchase
 * updates.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.lotto.PremiumStoreFragment;

/**
 * Restores the owned purchases found at connection, the same way as a purchase update.
 */
public final class PurchaseHistoryListener implements PurchasesResponseListener {
    public final PremiumStoreFragment owner;

    public PurchaseHistoryListener(PremiumStoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        owner.getPurchasesListener().handlePurchases(billingResult, purchases);
    }
}
