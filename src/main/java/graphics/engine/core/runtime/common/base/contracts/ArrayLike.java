package graphics.engine.core.runtime.common.base.contracts;

import graphics.engine.core.runtime.common.base.arrays.ArrayBase;

/** An indexed array of elements that can be read, written and copied in bulk. */
public interface ArrayLike<T> extends Iterable<T> {

    /** True when the elements sit in a plain Java array given by getRawArray. */
    boolean isDirect();

    Object getRawArray();

    ArrayBase asArray();

    int size();

    Object getElement(int index);

    void setElement(int index, T element);

    void copyTo(int selfIndex, ArrayLike destArray, int destIndex, int length);

    void copyFrom(int selfIndex, ArrayLike sourceArray, int sourceIndex, int length);
}
