// Stand-in for the Google Play Billing library, which the package registry does not serve.
// Purchase: one owned product, read from its JSON (packageName, productId, purchaseToken,
// purchaseState where 0 is purchased and 4 pending, acknowledged).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String packageName;
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    /**
     * The signature is ignored here, while the real class keeps it for getSignature(), and
     * products come only from the single productId key.
     */
    public Purchase(String json, String signature) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.packageName = object.optString("packageName");
        this.productId = object.optString("productId");
        this.purchaseToken = object.optString("purchaseToken");
        switch (object.optInt("purchaseState", 1)) {
            case 0:
                this.purchaseState = PurchaseState.PURCHASED;
                break;
            case 4:
                this.purchaseState = PurchaseState.PENDING;
                break;
            default:
                this.purchaseState = PurchaseState.UNSPECIFIED_STATE;
                break;
        }
        this.acknowledged = object.optBoolean("acknowledged", false);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
