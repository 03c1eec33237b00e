// Stand-in for the mobile ads SDK (not served by the registry):
// an empty ad request built from an empty builder.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Here the request is made by this constructor, not by Builder.build() as in the real API.
     */
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }
    }
}
