package app.lotto;

/**
 * Holds one attribute id; 0 is the only valid index.
 */
public final class ThemeAttrs {

    // Theme attribute resource ids
    public static final int[] themeAttrs = {2130903932};

}
