/*
 * Groups the event store's default encoding, a function type for mapping values read from the
 * store, and the key-value Metadata attached to stored events.
 */
package persistence;

import java.util.Objects;

import transport.Encoding;

/** Shared types and defaults of the event store. */
public final class EventStore {
    /**
     * Built once, so every user of this default shares the same Encoding instance.
     */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    /** Function applied to a value read from the store, such as a Cursor. */
    public interface Function {
        Object apply(Object input);
    }

    /** Key-value metadata attached to a stored event. */
    public static final class Metadata {
        private final String key;
        private final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Two Metadata are equal when key and value both match, nulls included: new Metadata("k",
         * null) equals another new Metadata("k", null).
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Metadata)) {
                return false;
            }
            Metadata that = (Metadata) other;
            return Objects.equals(key, that.key) && Objects.equals(value, that.value);
        }

        /**
         * Hashes the same two fields that equals compares, so equal Metadata behave as one key in
         * hash sets and maps.
         */
        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
