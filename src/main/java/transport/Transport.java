/*
 * Contract for scheduling an event and reporting the outcome to a callback.
 */
package transport;

import callbacks.CallbackDispatcher;

/** Schedules events for sending. */
public interface Transport {
    void schedule(Event<?> event, CallbackDispatcher callback);
}
