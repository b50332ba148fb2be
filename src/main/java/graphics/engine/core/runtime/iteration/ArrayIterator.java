package graphics.engine.core.runtime.iteration;

import java.util.Iterator;

/** Walks the elements of an array. */
public interface ArrayIterator<T> extends Iterator<T> {
}
