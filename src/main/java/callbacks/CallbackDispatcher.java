/*
 * Callback with a fixed id that records whether its latest scheduling succeeded; it reads false
 * until onSchedule is first called.
 */
package callbacks;

/** Callback identified by an id that records whether its work was scheduled. */
public final class CallbackDispatcher {
    public final int id;
    private volatile boolean scheduled;

    public CallbackDispatcher(int id) {
        this.id = id;
    }

    public void onSchedule(Exception error) {
        // A null error marks it scheduled and any exception clears it; the last call wins.
        scheduled = error == null;
    }

    public boolean isScheduled() {
        return scheduled;
    }
}
