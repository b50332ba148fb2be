/*
 * Supplies one shared comparator in natural order: identical references give 0, null sorts before
 * any non-null value, and any other pair is ordered by the first argument's compareTo.
 */
package app.geo.layer.core.lang.common.PdfCollection.generic;

import java.util.Comparator;

/**
 * The default comparer: natural order (Comparable); null sorts first.
 */
public final class GenericComparer {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final Comparator DEFAULT = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            // Checked first, so two nulls give 0 before the null cases below.
            if (a == b) {
                return 0;
            }
            if (a == null) {
                return -1;
            }
            if (b == null) {
                return 1;
            }
            return ((Comparable) a).compareTo(b);
        }
    };

    private GenericComparer() {
    }

    @SuppressWarnings("rawtypes")
    public static Comparator getDefault() {
        return DEFAULT;
    }
}
