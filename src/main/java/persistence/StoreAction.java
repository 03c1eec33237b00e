/*
 * One piece of work run against the event store, returning an untyped result.
 */
package persistence;

/** Unit of work run against the event store. */
public interface StoreAction {
    Object perform();
}
