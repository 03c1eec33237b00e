/*
 * Runnable posted after an interstitial is shown; it hides the brand logo on the host's activity.
 */
package app.lotto;

public final class DelayedAdLoadRunnable implements Runnable {
    public final PremiumStoreFragment owner;

    public DelayedAdLoadRunnable(PremiumStoreFragment premiumStoreFragment) {
        this.owner = premiumStoreFragment;
    }

    public final void run() {
        PremiumStoreFragment.BrandLogoHelper.showBrandLogo(this.owner.getActi(), false);
    }
}
