package app.geo.layer.core.runtime.base.collections;

import java.util.Comparator;

/**
 * Shared comparers.
 */
public final class ComparatorConstants {
    /** Natural order (Comparable); null sorts first. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Comparator DEFAULT = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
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

    private ComparatorConstants() {
    }
}
