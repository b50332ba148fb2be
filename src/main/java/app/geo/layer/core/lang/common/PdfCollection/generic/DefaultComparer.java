package app.geo.layer.core.lang.common.PdfCollection.generic;

import java.util.Comparator;

/**
 * The comparer used when none is given: natural order (Comparable); null sorts first.
 */
public final class DefaultComparer {
    private DefaultComparer() {
    }

    @SuppressWarnings("rawtypes")
    public static Comparator getInstance() {
        return GenericComparer.getDefault();
    }
}
