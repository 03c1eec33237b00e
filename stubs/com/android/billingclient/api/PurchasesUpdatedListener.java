// Stand-in for the Google Play Billing library, which the package registry does not serve.
// PurchasesUpdatedListener: told how a billing flow ended; purchases is null when nothing was bought.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * The real library names this method onPurchasesUpdated.
     */
    void handlePurchases(BillingResult billingResult, List<Purchase> purchases);
}
