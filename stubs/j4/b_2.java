// Stand-in for the mobile ads SDK (not served by the registry):
// the full-screen ad load callback (j = failed, n = loaded).
package j4;

import z3.LoadAdError;

public abstract class b_2 {
    /** Load failed. */
    public void j(LoadAdError error) {
    }

    /** Loaded; ad is the loaded full-screen ad. */
    public void n(Object ad) {
    }
}
