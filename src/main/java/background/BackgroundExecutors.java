/*
 * Holds one process-wide executor with a single daemon thread, so submitted tasks run one after
 * another in submission order and never keep the JVM alive.
 */
package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared executors for background work. */
public final class BackgroundExecutors {
    public static final ExecutorService DEFAULT = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "background-default");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutors() {
    }
}
