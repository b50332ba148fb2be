package app.geo.layer.core.runtime.base.collections;

import app.geo.layer.core.lang.common.PdfCollection.generic.GenericComparer;

import java.util.Comparator;

/**
 * Shared comparers.
 */
public final class ComparatorConstants {
    /** Natural order (Comparable); null sorts first. */
    @SuppressWarnings("rawtypes")
    public static final Comparator DEFAULT = GenericComparer.getDefault();

    private ComparatorConstants() {
    }
}
