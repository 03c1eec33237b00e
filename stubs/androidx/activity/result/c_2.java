// Stand-in for the mobile ads SDK (not served by the registry):
// the full-screen content callback (i = dismissed, k = failed to show, p = shown).
package androidx.activity.result;

import com.google.android.gms.ads.AdError;

public abstract class c_2 {
    /** Dismissed. */
    public void i() {
    }

    /** Failed to show. */
    public void k(AdError error) {
    }

    /** Shown. */
    public void p() {
    }
}
