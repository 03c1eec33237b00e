// Stand-in for the Google Play Billing library, which the package registry does not serve.
// PurchasesResponseListener: result of BillingClient.queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
