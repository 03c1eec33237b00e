/*
 * Contract for handing serialized events on as raw bytes.
 */
package events;

/** Pipeline that hands serialized events onwards. */
public interface EventPipeline {
    /** Saves the bytes of one serialized event. */
    interface Listener {
        void saveBytes(byte[] bytes);
    }
}
