/*
 * Contract for running a CriticalSection under mutual exclusion.
 */
package synchronization;

/** Runs work under mutual exclusion. */
public interface Guard {
    /** Work to run while the guard is held. */
    interface CriticalSection {
        Object execute();
    }
}
