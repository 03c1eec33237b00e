// Stand-in for the mobile ads SDK (not served by the registry):
// the error passed to failed loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
