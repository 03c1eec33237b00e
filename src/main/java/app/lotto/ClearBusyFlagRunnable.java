/*
 * Sets the owner fragment's layoutReady flag back to false when run, and does nothing else.
 */
package app.lotto;

public final class ClearBusyFlagRunnable implements Runnable {
    public final PremiumStoreFragment owner;

    @Override
    public void run() {
        owner.layoutReady = false;
    }

    public ClearBusyFlagRunnable(PremiumStoreFragment premiumStoreFragment) {
        owner = premiumStoreFragment;
    }
}
