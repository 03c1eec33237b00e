// Stand-in for the Google Play Billing library, which the package registry does not serve.
// AcknowledgePurchaseResponseListener: result of BillingClient.acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
