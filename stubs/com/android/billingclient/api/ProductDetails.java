// Stand-in for the Google Play Billing library, which the package registry does not serve.
// ProductDetails: what BillingClient.queryProductDetailsAsync answers for one product. Title, description
// and price are derived from the product id (months read from "<n>month" or "year" in it, else 1 month).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the real class, whose texts and prices come from the app's Google Play listing, all of
 * them are derived here from the product id, and every product, of any type, gets one offer with
 * one pricing phase.
 */
public final class ProductDetails {
    private static final Pattern MONTHS = Pattern.compile("(\\d+)month");

    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        int months = monthsOf(productId);
        this.title = productId + " (Cambodia Travel)";
        this.description = " " + months + " month subscription without ads";
        // "6month" gives 6 × 1.99 = "$11.94"; an id with "year" and no month count gives "$23.88".
        String price = String.format(Locale.US, "$%.2f", months * 1.99);
        this.subscriptionOfferDetails = Collections.singletonList(
                new SubscriptionOfferDetails("offer-" + productId, new PricingPhases(
                        Collections.singletonList(new PricingPhase(price)))));
    }

    private static int monthsOf(String productId) {
        Matcher matcher = MONTHS.matcher(productId);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        }
        return productId.contains("year") ? 12 : 1;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
