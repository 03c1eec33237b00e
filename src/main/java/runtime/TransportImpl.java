/*
 * Transport that records each scheduled event and its callback in two parallel lists and reports
 * success to the callback at once.
 */
package runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callbacks.CallbackDispatcher;
import transport.Event;
import transport.Transport;

/** Transport that keeps scheduled events and callbacks in order and tells each callback. */
public final class TransportImpl implements Transport {
    private final List<Event<?>> events = new ArrayList<>();
    private final List<CallbackDispatcher> callbacks = new ArrayList<>();

    @Override
    public void schedule(Event<?> event, CallbackDispatcher callback) {
        // Both lists grow together, so index i of getEvents pairs with index i of getCallbacks.
        events.add(event);
        callbacks.add(callback);
        callback.onSchedule(null);
    }

    public List<Event<?>> getEvents() {
        // A read-only view over the live list, so events scheduled later still show through it.
        return Collections.unmodifiableList(events);
    }

    public List<CallbackDispatcher> getCallbacks() {
        return Collections.unmodifiableList(callbacks);
    }
}
