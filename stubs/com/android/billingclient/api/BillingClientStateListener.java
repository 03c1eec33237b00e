// Stand-in for the Google Play Billing library, which the package registry does not serve.
// BillingClientStateListener: told when BillingClient.startConnection has finished or the service dropped.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
