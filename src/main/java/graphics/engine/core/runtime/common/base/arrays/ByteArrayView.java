/*
 * Wraps a ByteBacking store in the ArrayBase/ArrayLike contract so bytes can be read, written,
 * iterated and bulk-copied by index. Reads and writes go straight to the typed backing. The
 * generic getElement/setElement pair boxes and unboxes Byte values for callers that only know
 * ArrayLike. copyTo and copyFrom check every index and length first. They then copy storage to
 * storage through BackingUtil when the other side is not direct, or pass the other side's raw
 * array to this storage when it is. This view always reports non-direct, so two ByteArrayViews
 * always meet on the BackingUtil path.
 */
package graphics.engine.core.runtime.common.base.arrays;

import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import graphics.engine.core.runtime.common.base.memory.ArrayContext;
import graphics.engine.core.runtime.common.base.storage.BackingUtil;
import graphics.engine.core.runtime.common.base.storage.ByteBacking;
import graphics.engine.core.runtime.common.base.iterators.ByteIterator;
import graphics.engine.core.runtime.common.base.contracts.ArrayLike;

import java.util.Iterator;

public class ByteArrayView extends ArrayBase implements ArrayLike<Byte> {

    /**
     * Field initializers run after the super constructor returns, so storage already holds the
     * ByteBacking built in the constructor below and this cast holds. The typed reference spares a
     * cast on every read and write.
     */
    private final ByteBacking backing = (ByteBacking) this.storage;

    public ByteArrayView(int size) {
        // Delegates with a zero fill, so a fresh array reads 0 at every index.
        this(size, (byte) 0);
    }

    public ByteArrayView(int size, byte fillValue) {
        this(size, fillValue, ArrayContext.defaultContext());
    }

    public ByteArrayView(int size, byte fillValue, ArrayContext context) {
        // A null context is replaced with the default for the superclass only; the ByteBacking
        // receives the context argument as given.
        super(context != null ? context : ArrayContext.defaultContext(), new ByteBacking(size, context, fillValue));
    }

    @Override
    public boolean isDirect() {
        // Always false, which sends any copy against this view through the storage-to-storage
        // branch rather than getRawArray.
        return false;
    }

    @Override
    public Object getRawArray() {
        // No plain Java array is exposed; since isDirect is false, the copy methods never ask such
        // a view for one.
        throw new UnsupportedOperationException();
    }

    /**
     * Boxes the primitive from readByte so the value fits ArrayLike<Byte>.
     */
    public Byte getByte(int idx) {
        return readByte(idx);
    }

    @Override
    public ArrayBase asArray() {
        return this;   // 本身就是ArrayBase
    }

    public final byte readByte(int idx){
        return backing.getByte(idx);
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

        // Worked case: with 10 elements, selfIndex 7 and length 4 give 11 > 10 and fail, while
        // length 3 reaches exactly the end and passes. A length of 0 passes every check and copies
        // nothing.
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

        // A non-direct destination exposes its storage through asArray, so the copy goes backing
        // to backing. A direct one supplies a raw array that is handed to this storage's copyIn
        // with both indices and the length.
        if (!destArray.isDirect()) {
            BackingUtil.copyBetween(this.storage, selfIndex, destArray.asArray().storage, destIndex, length);
        } else {
            this.storage.copyIn(selfIndex, destArray.getRawArray(), destIndex, length);
        }
    }

    public final void writeByte(int idx, byte value){
        backing.setByte(idx, value);
    }

    // Iterable实现（直接委托给ByteBacking）
    @Override
    public final Iterator<Byte> iterator() {
        return new ByteIterator(backing, true, false);
    }

    @Override
    public Object getElement(int index){
        return getByte(index);
    }

    @Override
    public int size(){
        return length();
    }

    @Override
    public void setElement(int index, Byte element){
        // Unboxing a null Byte here throws NullPointerException before anything is written.
        writeByte(index, element);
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

        // Mirror of copyTo with the roles swapped: the source's storage is the first argument to
        // copyBetween, and a direct source's raw array goes to this storage's copyOut.
        if (!sourceArray.isDirect()) {
            BackingUtil.copyBetween(sourceArray.asArray().storage, sourceIndex, this.storage, selfIndex, length);
        } else {
            this.storage.copyOut(selfIndex, sourceArray.getRawArray(), sourceIndex, length);
        }
    }
}
