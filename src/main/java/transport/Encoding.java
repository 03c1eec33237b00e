/*
 * Named payload encoding. of always builds a new instance, and with no equals override, two
 * encodings compare by identity.
 */
package transport;

/** Named payload encoding. */
public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
