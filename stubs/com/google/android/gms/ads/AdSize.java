// Stand-in for the mobile ads SDK (not served by the registry):
// a banner size in dp plus the adaptive flags the callers set.
package com.google.android.gms.ads;

/**
 * The public adaptive fields exist only in this stub; the real class makes adaptive sizes through
 * static factory methods.
 */
public class AdSize {
    /** Standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The invalid size, 0x0. */
    public static final AdSize INVALID = new AdSize(0, 0);

    /** Width in dp (-1 means full width). */
    private final int width;
    /** Height in dp (0 means adaptive / unset). */
    private final int height;
    /** Anchored adaptive flag. */
    public boolean anchoredAdaptive;
    /** Inline adaptive flag. */
    public boolean inlineAdaptive;
    /** Max height in dp (for inline adaptive sizes). */
    public int inlineMaxHeight;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
