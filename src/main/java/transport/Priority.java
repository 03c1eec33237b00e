/*
 * Delivery priorities for events; DEFAULT is the only level.
 */
package transport;

/** Delivery priority of an event. */
public enum Priority {
    DEFAULT
}
