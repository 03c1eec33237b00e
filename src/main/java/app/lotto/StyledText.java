/*
 * Holds a string, an int start and a varargs array of character styles, all set once in the
 * constructor. Null text or a null styles array throws from the Kotlin null checks.
 */
package app.lotto;

import android.text.style.CharacterStyle;

import kotlin.jvm.internal.Intrinsics;

public final class StyledText {
    /**
     * The array reference is stored as given, and an empty varargs call yields a zero-length array
     * rather than null.
     */
    public final CharacterStyle[] styles;
    public final String text;
    public final int start;

    public StyledText(int start, String text, CharacterStyle... styles) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(styles, "styles");
        this.start = start;
        this.text = text;
        this.styles = styles;
    }
}
