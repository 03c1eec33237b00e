/*
 * Immutable pairing of a payload with its delivery Priority, fixed at construction and read
 * through the getters.
 */
package transport;

/** Payload to send together with its priority. */
public final class Event<T> {
    private final T payload;
    private final Priority priority;

    public Event(T payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    public T getPayload() {
        return payload;
    }

    public Priority getPriority() {
        return priority;
    }
}
