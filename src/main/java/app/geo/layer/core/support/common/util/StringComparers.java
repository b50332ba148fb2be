package app.geo.layer.core.support.common.util;

import java.util.Comparator;

/**
 * Comparers for string keys.
 */
public final class StringComparers {
    private static final Comparator<String> DEFAULT = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            if (a == null) {
                return b == null ? 0 : -1;
            }
            return b == null ? 1 : a.compareTo(b);
        }
    };

    private StringComparers() {
    }

    /** Compares strings char by char (ordinal); null sorts first. */
    public static Comparator<String> getDefault() {
        return DEFAULT;
    }
}
