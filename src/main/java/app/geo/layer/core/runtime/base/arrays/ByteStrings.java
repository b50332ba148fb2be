/*
 * Turns an int into decimal text, e.g. -42 gives "-42".
 */
package app.geo.layer.core.runtime.base.arrays;

/** Numbers as text. */
public final class ByteStrings {
    private ByteStrings() {
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }
}
