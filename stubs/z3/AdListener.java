// Stand-in for the mobile ads SDK (not served by the registry):
// the banner listener; e() is the loaded callback.
package z3;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Ad loaded. */
    public void e() {
    }
}
