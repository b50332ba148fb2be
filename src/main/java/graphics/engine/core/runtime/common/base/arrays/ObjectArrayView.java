/*
 * Stores references of type T in an ObjectBacking while presenting the ArrayBase/ArrayLike
 * contract, as the byte view does for bytes. Element access goes through readObject and
 * writeObject; the untyped getElement/setElement methods forward to them, and iteration is built
 * on the same backing. The bulk copy methods run the same argument checks as the byte view. They
 * then choose BackingUtil for non-direct peers or the peer's raw array for direct ones. This view
 * reports non-direct and returns null for its raw array, so copies between two such views always
 * go through BackingUtil.
 */
package graphics.engine.core.runtime.common.base.arrays;

import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import graphics.engine.core.runtime.common.base.memory.ArrayContext;
import graphics.engine.core.runtime.common.base.storage.BackingUtil;
import graphics.engine.core.runtime.common.base.storage.ObjectBacking;
import graphics.engine.core.runtime.common.base.iterators.ObjectIterator;
import graphics.engine.core.runtime.common.base.contracts.ArrayLike;
import graphics.engine.core.runtime.iteration.ArrayIterator;
import app.geo.layer.core.collections.CodecBase;

public class ObjectArrayView<T> extends ArrayBase implements ArrayLike<T>, CodecBase<T> {

    /**
     * Element class, passed on to the ObjectBacking at construction.
     */
    private final Class<T> elementType;

    private  ObjectBacking<T> elements;

    public ObjectArrayView(Class<T> elementType, int size, T defaultValue, ArrayContext context) {
        // As in the byte view, the null-context fallback applies to the superclass only. The
        // backing gets the context argument unchanged, together with the element class and the
        // value every slot starts with.
        super(context != null ? context : ArrayContext.defaultContext(), new ObjectBacking<>(size, context, elementType, defaultValue));
        this.elementType=elementType;
        // Assigned after super so it aliases the ObjectBacking the superclass now holds as
        // storage; reads and writes use this typed alias instead of casting storage each time.
        this.elements = (ObjectBacking<T>)this.storage;
    }

    @Override
    public void setElement(int index, Object element){
        // Forwards untyped writes from the ArrayLike contract without checking the element's
        // class.
        writeObject(index, element);
    }

    @Override
    public boolean isDirect() {
        return false;
    }

    @Override
    public Object getRawArray() {
        // Returns null instead of a raw array; since isDirect is false, the copy paths here never
        // fetch it from such a view.
        return null;
    }

    @Override
    public ArrayBase asArray() {
        return this;   // 本身就是ArrayBase
    }

    @Override
    public final void copyTo(int selfIndex, ArrayLike destArray, int destIndex, int length) {
        if (destArray == null) {
            throw new ImageException("destArray",
                    "destination array is null."
            );
        }

        if (selfIndex < 0) {
            throw new UnsupportedColorException("selfIndex",
                    "self index is less than the lower bound of current array."
            );
        }

        if (destIndex < 0) {
            throw new UnsupportedColorException("selfIndex",
                    "destination index is less than the lower bound of destination array."
            );
        }

        if (length < 0) {
            throw new UnsupportedColorException("length",
                    "length is less than zero."
            );
        }

        // Worked case: with length() 8, selfIndex 5 and length 4 give 9 > 8 and throw
        // ArgumentFailure. Negatives are rejected earlier, so this sum only tests where the range
        // ends.
        if (selfIndex + length > length()) {
            throw new ArgumentFailure("length",
                    "length is greater than the number of elements from self index to the end of current array."
            );
        }

        if (destIndex + length > destArray.size()) {
            throw new ArgumentFailure("length",
                    "length is greater than the number of elements from destination index to the end of destination array."
            );
        }

        if (!destArray.isDirect()) {
            BackingUtil.copyBetween(this.storage, selfIndex, destArray.asArray().storage, destIndex, length);
        } else {
            this.storage.copyIn(selfIndex, destArray.getRawArray(), destIndex, length);
        }
    }

    public final void writeObject(int idx, Object value){
        // The cast to T is erased at runtime, so any Object is passed on to the backing's
        // setElement unchecked here.
        elements.setElement(idx, (T)value);
    }

    // Iterable实现（委托给ObjectBacking）
    @Override
    public final ArrayIterator<T> iterator() {
        // The covariant return type gives callers the ArrayIterator interface directly; each call
        // builds a new ObjectIterator over the same backing.
        return new ObjectIterator<>(elements, true);
    }

    @Override
    public Object getElement(int index){
        // Returns the stored reference as Object, without casting back to T.
        return readObject(index);
    }

    @Override
    public int size(){
        return length();
    }

    public final Object readObject(int idx){
        return elements.getElement(idx);
    }

    @Override
    public final void copyFrom(int selfIndex, ArrayLike sourceArray, int sourceIndex, int length){
        if (sourceArray == null) {
            throw new ImageException("sourceArray",
                    "source array is null."
            );
        }

        if (selfIndex < 0) {
            throw new UnsupportedColorException("selfIndex",
                    "self index is less than the lower bound of current array."
            );
        }

        if (sourceIndex < 0) {
            throw new UnsupportedColorException("selfIndex",
                    "source index is less than the lower bound of source array."
            );
        }

        if (length < 0) {
            throw new UnsupportedColorException("length",
                    "length is less than zero."
            );
        }

        if (selfIndex + length > length()) {
            throw new ArgumentFailure("length",
                    "length is greater than the number of elements from self index to the end of current array."
            );
        }

        if (sourceIndex + length > sourceArray.size()) {
            throw new ArgumentFailure("length",
                    "length is greater than the number of elements from source index to the end of source array."
            );
        }

        // Roles are reversed from copyTo: the peer's storage is the BackingUtil source, and a
        // direct peer's raw array goes to copyOut with this view's index first.
        if (!sourceArray.isDirect()) {
            BackingUtil.copyBetween(sourceArray.asArray().storage, sourceIndex, this.storage, selfIndex, length);
        } else {
            this.storage.copyOut(selfIndex, sourceArray.getRawArray(), sourceIndex, length);
        }
    }
}
