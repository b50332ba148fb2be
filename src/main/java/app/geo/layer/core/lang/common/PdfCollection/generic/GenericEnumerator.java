package app.geo.layer.core.lang.common.PdfCollection.generic;

import java.util.Iterator;

/**
 * An iterator over items of type T that can be moved back to before its first item. next is typed
 * Object, so an enumerator may hand out items as plain objects.
 */
public interface GenericEnumerator<T> extends Iterator<Object> {
    void reset();
}
