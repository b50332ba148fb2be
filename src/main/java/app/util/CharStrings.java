/*
 * Turns a char array into a String of the same characters.
 */
package app.util;

/**
 * Text from characters.
 */
public final class CharStrings {
    private CharStrings() {
    }

    public static String toText(char[] chars) {
        return new String(chars);
    }
}
