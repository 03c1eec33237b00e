// Stand-in for the Google Play Billing library, which the package registry does not serve.
// ProductDetailsResponseListener: result of BillingClient.queryProductDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
