// Stand-in for the Google Play Billing library, which the package registry does not serve.
// BillingClient: answers from an in-memory store instead of Google Play. Nothing is owned until a test
// calls grantPurchase; a billing flow for a product not granted ends as USER_CANCELED. Every listener
// is called back later on the main looper, never synchronously.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {
    private static final Set<String> grantedProducts = new LinkedHashSet<>();
    private static final Set<String> acknowledgedTokens = new LinkedHashSet<>();

    private final String packageName;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.packageName = context.getPackageName();
        this.listener = listener;
    }

    /** Test hook: the product is paid and owned from now on. */
    public static void grantPurchase(String productId) {
        grantedProducts.add(productId);
    }

    /** Test hook: back to no owned products. */
    public static void clearPurchases() {
        grantedProducts.clear();
        acknowledgedTokens.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The connection always succeeds here, and onBillingServiceDisconnected is never called.
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        // Every granted product is returned whatever product type params asks for, whereas Play
        // Billing returns only purchases of the queried type.
        for (String productId : grantedProducts) {
            purchases.add(purchaseFor(productId));
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        // Details are made up for every requested product, so none is ever left out as Play
        // Billing does with unknown products.
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Only the first product is read, no purchase screen opens, the activity and offer token
        // are ignored, and the flow's own result is always OK.
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (grantedProducts.contains(productId)) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchaseFor(productId));
            post(() -> listener.handlePurchases(result(BillingResponseCode.OK), purchases));
        } else {
            post(() -> listener.handlePurchases(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener responseListener) {
        acknowledgedTokens.add(params.purchaseToken);
        post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    private Purchase purchaseFor(String productId) {
        String token = "token-" + productId;
        try {
            JSONObject json = new JSONObject();
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseToken", token);
            json.put("purchaseState", 0);
            json.put("acknowledged", acknowledgedTokens.contains(token));
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }
}
