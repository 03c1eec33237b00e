/*
 * Sets the owner fragment's layoutReady flag to false when run, the same effect as
 * ClearBusyFlagRunnable.
 */
package app.lotto;

public final class ResetBusyFlagRunnable implements Runnable {
    public final PremiumStoreFragment owner;

    @Override
    public void run() {
        owner.layoutReady = false;
    }

    public ResetBusyFlagRunnable(PremiumStoreFragment premiumStoreFragment) {
        owner = premiumStoreFragment;
    }
}
