/*
 * Wraps an array as a Sequence whose cursor and iterator both walk it in index order.
 */
package app.geo.layer.imaging.internal.common.collections;

import app.geo.layer.core.collections.Sequence;

import java.util.Arrays;
import java.util.Iterator;

/** Sequences over items held elsewhere. */
public final class ItemSource {
    private ItemSource() {
    }

    /** The items of the array, in order. */
    public static <T> Sequence<T> of(final T[] items) {
        return new Sequence<T>() {
            @Override
            public Iterator<T> cursor() {
                // Each call makes a new iterator over a list view of the array, so later changes
                // to the array show.
                return Arrays.asList(items).iterator();
            }

            @Override
            public Iterator<T> iterator() {
                return cursor();
            }
        };
    }
}
