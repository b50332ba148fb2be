package lib.pdf.engine.internal.runtime.system.collections.generic;

import java.util.Iterator;

/**
 * An iterator over items of one type.
 */
public interface GenericIterator<T> extends Iterator<T> {
}
