// Stand-in for the mobile ads SDK (not served by the registry):
// a banner size in dp plus the adaptive flags the callers set.
package com.google.android.gms.ads;

public class AdSize {
    /** Standard 320x50 banner. */
    public static final AdSize i = new AdSize(320, 50);
    /** The invalid size, 0x0. */
    public static final AdSize k = new AdSize(0, 0);

    /** Width in dp (-1 means full width). */
    public int a;
    /** Height in dp (0 means adaptive / unset). */
    public int b;
    /** Inline adaptive flag. */
    public boolean d;
    /** Anchored adaptive flag. */
    public boolean e;
    /** Max height in dp (for inline adaptive sizes). */
    public int f;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
