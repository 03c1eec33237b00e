/*
 * Initialization-complete listener that ignores the status it receives and does nothing.
 */
package app.lotto;

import adinit.InitCompleteListener;
import adinit.InitStatus;

public final class EmptyAdListener implements InitCompleteListener {
    @Override
    public void onInitComplete(InitStatus status) {
    }
}
