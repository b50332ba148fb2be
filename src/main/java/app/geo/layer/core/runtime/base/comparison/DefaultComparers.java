package app.geo.layer.core.runtime.base.comparison;

import app.geo.layer.core.runtime.base.collections.ComparatorConstants;

import java.util.Comparator;

/**
 * The comparers used when none is given.
 */
public final class DefaultComparers {
    private DefaultComparers() {
    }

    /** Natural order (Comparable); null sorts first. */
    @SuppressWarnings("rawtypes")
    public static Comparator defaultComparer() {
        return ComparatorConstants.DEFAULT;
    }
}
