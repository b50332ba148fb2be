/*
 * Wraps a plain Java array of one or more dimensions, with primitive or reference elements, as a
 * fixed-size collection. The wrapper supports bounds queries, flat-index access, iteration,
 * sorting, searching, reversing and copying. A static factory measures the array once into an
 * ArrayDescriptor, picks SingleDimArray for rank one and JaggedArray otherwise, and keeps an
 * ArrayAccessor for the element type. Every read and write goes through readElement or
 * writeElement, which turn index and store failures into this runtime's exceptions. The static
 * helpers check ranges first, then work on a raw Object[] directly or go element by element
 * through the accessors.
 */
package app.geo.layer.core.runtime.base.arrays;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;
import java.util.Comparator;
import java.util.Iterator;

import app.geo.layer.runtime.annotations.SourceMarker;
import app.geo.layer.core.runtime.base.collections.ContainerBox;
import app.geo.layer.core.collections.ContainerIterator;
import app.geo.layer.core.runtime.base.collections.ComparatorConstants;
import app.geo.layer.core.runtime.base.collections.IndexedList;
import app.geo.layer.runtime.core.system.collections.ItemCollection;
import app.geo.layer.runtime.core.system.collections.ItemEnumerator;
import app.geo.layer.runtime.core.system.collections.SyncRootHolder;
import app.geo.layer.core.runtime.base.comparison.DefaultComparers;
import app.geo.layer.core.runtime.base.comparison.EqualityComparer;
import app.geo.layer.core.runtime.base.conversion.TypeConversions;
import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.core.runtime.base.exceptions.DimensionException;
import app.geo.layer.core.runtime.base.exceptions.EmptyDocumentException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.runtime.base.exceptions.IncompatibleTypesException;
import app.geo.layer.imaging.internal.common.exceptions.InvalidJpegException;
import app.geo.layer.core.runtime.base.exceptions.InvalidStoreException;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.core.runtime.base.exceptions.RankException;
import app.geo.layer.common.internal.core.exceptions.ResourceException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.core.runtime.base.lang.Copyable;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.reflect.ArrayAccessor;
import app.geo.layer.imaging.codec.util.Maths;

/**
 * Lower bounds are always zero here. For rank one, a flat index, a one-entry index tuple and a
 * lower-bound-relative index are therefore the same number. Upper bounds come from the descriptor.
 */
@SourceMarker
public abstract class AbstractArray implements ResettableEnumerator, ItemCollection, IndexedList, SyncRootHolder {

    /**
     * Private, so only the nested holder classes in this file can extend it. Callers get instances
     * from wrap, wrapWithRank, wrapRanked or the create methods.
     */
    private AbstractArray() {}

    /**
     * Backing Java array. ArrayHolder returns the object it was built with, and getSyncRoot,
     * hashCode and getArrayObject hand that object out directly.
     */
    protected abstract Object getData();

    /**
     * Shape of the backing array, measured once at construction: rank, element type, upper bound
     * per dimension and total element count.
     */
    protected abstract ArrayDescriptor getDescriptor();

    /**
     * Typed reader and writer matched to the descriptor's element type. It is used for the
     * innermost level only; outer levels of a multi-dimensional array are read with
     * ArrayAccessor.objectAccessor().
     */
    protected abstract ArrayAccessor getAccessor();

    /**
     * Base flat read treats flatIndex as an index into the top level only. SingleDimArray and
     * JaggedArray override it, and the latter first turns the flat index into per-dimension
     * indices.
     */
    protected Object getElement(final int flatIndex) {
        return readElement(getAccessor(), getData(), flatIndex);
    }

    /**
     * Base version rejects flat writes. Both holder subclasses override it, so it throws only if
     * called on another subclass.
     */
    protected void setRaw(final Object value, final int flatIndex) {
        throw new ResourceException("Array was not a one-dimensional array.");
    }

    /**
     * Generic write path for an index tuple. It walks every index but the last through nested
     * sub-arrays, then stores into the innermost one with the typed accessor.
     */
    protected void setValueChecked(final Object value, final int... indices) {

        Object value1 = value;
        Class<?> elementType = getDescriptor().elementType;
        // A null stored into a primitive array becomes that type's default value instead of
        // failing inside the accessor.
        if (value1 == null && elementType.isPrimitive()) {
            value1 = TypeUtils.defaultValue(elementType);
        }

        // The type check runs before any navigation. A value whose class is not assignable to the
        // element type is rejected here only when the element type is primitive or has a primitive
        // wrapper. Other reference types are left to the accessor, where an ArrayStoreException
        // surfaces as InvalidStoreException.
        if (value1 != null
            && !TypeConversions.isAssignable(value1.getClass(), elementType)
            && (elementType.isPrimitive() || TypeConversions.primitiveWrapper(elementType) != null)) {
            throw new ArgumentFailure("Cannot widen from source type to target type " +
                "either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }

        Object lastDim = getData();
        // rank here holds the index of the last entry. For indices {1, 2} the loop descends once,
        // into data[1], and the store goes to slot 2 of that row.
        int rank = indices.length - 1;
        for (int i = 0; i < rank; i++) {
            lastDim = readElement(ArrayAccessor.objectAccessor(), lastDim, indices[i]);
        }
        try {
            writeElement(getAccessor(), lastDim, indices[rank], value1);
        } catch (UnsupportedColorException ll) {
            throw ll;
        } catch (Exception cce) {
            throw new InvalidStoreException("Cannot save value in this array");
        }
    }

    /**
     * Total element count across all dimensions, narrowed from the descriptor's long. For a 2 by 3
     * array this is 6.
     */
    public int length() {
        return (int) getDescriptor().totalLength;
    }

    /**
     * Reads the element at an index tuple the same way setValueChecked writes one: object-level
     * reads down to the last index, then a typed read. No rank check is made here; JaggedArray's
     * override adds one.
     */
    protected Object getAt(final int... indices) {

        Object lastDim = getData();
        int rank = indices.length - 1;
        for (int i = 0; i < rank; i++) {
            lastDim = readElement(ArrayAccessor.objectAccessor(), lastDim, indices[i]);
        }
        return readElement(getAccessor(), lastDim, indices[rank]);
    }

    /**
     * Supplies a settable iterator over flat positions start to start + length - 1. Subclasses
     * choose the one- or multi-dimensional iterator, and clear2 and initializeDefault write
     * through it.
     */
    protected abstract SettableIterator iteratorRange(int start, int length);

    /**
     * Iterates the whole array in flat, row-major order.
     */
    @Override
    public ItemEnumerator itemIterator() {
        return iteratorRange(0, length());
    }

    @Override
    public Iterator iterator() {
        return itemIterator();
    }

    /**
     * The size is fixed by the backing Java array, so adding or removing elements always throws.
     */
    @Override
    public int add(Object element) {
        throw new ParseFailureMarker("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(final int index) {
        throw new ParseFailureMarker("Collection was of a fixed size.");
    }

    public boolean contains(final Object element) {
        // Only be valid when Rank = 1
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // Linear scan in flat order that stops at the first element Objects2.equal reports equal
        // to the argument.
        int length = length();
        for (int i = 0; i < length; i++) {
            if (Objects2.equal(getElement(i), element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        return length();
    }

    /**
     * Returns the backing array itself, so code locking on the sync root contends with code
     * locking the raw array.
     */
    @Override
    public Object getSyncRoot() {
        return getData();
    }

    /**
     * Shape of a wrapped array, found by walking the component types of its class and then the
     * lengths of element 0 at each level. lengths holds upper bounds, one less than each dimension
     * length, which getLength and getUpperBound rely on.
     */
    static class ArrayDescriptor {

        private final int rank;
        private final Class<?> elementType;
        private final int[] lengths;
        private final long totalLength;

        /**
         * With jaggedAllowed, the component walk stops after rank levels, so the element type may
         * itself be an array type. Without it, the walk runs to the innermost non-array type, and
         * rank must not exceed that depth.
         */
        private ArrayDescriptor(final Object data, final int rank, final boolean jaggedAllowed) {

            Class<?> lastClass = null;
            Class<?> currentClass = data.getClass().getComponentType();
            int rank1 = 0;
            // For an int[][] the walk counts int[] and then int, finds no further component, and
            // steps back to int. That gives rank1 = 2 and element type int. With jaggedAllowed and
            // rank 1, it stops at the first level and the element type becomes int[].
            while (true) {
                if (currentClass == null) {
                    currentClass = lastClass;
                    break;
                }
                rank1++;
                final Class<?> nextClass = currentClass.getComponentType();
                if (jaggedAllowed && rank1 == rank) {
                    break;
                }
                lastClass = currentClass;
                currentClass = nextClass;
            }

            // rank1 stays 0 only when the data's class has no component type, that is, when it is
            // not an array.
            if (rank1 == 0) {
                throw new ArgumentFailure("Array required");
            }
            if (rank > rank1) {
                throw new ArgumentFailure("Required arrays dimension doesn't match to actual", "rank");
            }

            this.rank = rank;
            elementType = currentClass;
            // Every entry starts at -1, which getLength reads as length 0. Dimensions after an
            // empty one therefore report zero length.
            lengths = new int[rank];
            for (int i = 0; i < rank; i++) {
                lengths[i] = -1;
            }

            ArrayAccessor objectAccessor = ArrayAccessor.objectAccessor();
            ArrayAccessor valueAccessor = ArrayAccessor.forType(elementType);
            int index = 0;
            int totalLength = 1;
            Object dataItem = data;
            // Only element 0 at each outer level is measured, and the lengths are multiplied;
            // other rows are assumed to match. For int[2][3], level 0 gives 2 (upper bound 1),
            // then data[0] gives 3 (upper bound 2), so totalLength is 6.
            while (dataItem != null || jaggedAllowed) {
                final boolean isObject = index < rank - 1;
                final int length = isObject ? objectAccessor.length(dataItem) : valueAccessor.length(dataItem);
                totalLength *= length;
                // A zero length ends measurement early with totalLength 0, leaving the remaining
                // lengths at -1.
                if (totalLength != 0) {
                    lengths[index] = length - 1;
                    if (isObject) {
                        dataItem = readElement(objectAccessor, dataItem, 0);
                        index++;
                        continue;
                    }
                }
                this.totalLength = totalLength;
                return;
            }

            // Reached when the sub-array at element 0 is null and jagged arrays are not allowed.
            throw new ArgumentFailure("Jagged array not expected", "array");
        }
    }

    /**
     * Stores the backing array, its descriptor and a matching accessor once, all final. The
     * recorded shape never changes, even if sub-arrays in the raw data are later replaced.
     */
    abstract static class ArrayHolder extends AbstractArray {
        private final Object data;
        private final ArrayDescriptor descriptor;
        private final ArrayAccessor accessor;

        ArrayHolder(final Object data, final int rank, final boolean jaggedAllowed) {
            // The descriptor is built first so the private constructor can derive the accessor
            // from its element type.
            this(data, new ArrayDescriptor(data, rank, jaggedAllowed));
        }

        private ArrayHolder(final Object data, final ArrayDescriptor descriptor) {
            this.data = data;
            this.descriptor = descriptor;
            accessor = ArrayAccessor.forType(descriptor.elementType);
        }

        @Override
        protected final Object getData() {
            return data;
        }

        @Override
        protected final ArrayDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        protected final ArrayAccessor getAccessor() {
            return accessor;
        }

        /**
         * Same iteration as itemIterator: the whole array in flat order.
         */
        @Override
        public Iterator iterator() {
            return super.itemIterator();
        }
    }

    /**
     * Rank-one holder. Flat index, tuple index and Java index are the same number, so reads and
     * writes go to the backing array without navigation.
     */
    static final class SingleDimArray extends ArrayHolder {

        private SingleDimArray(final Object data, final boolean jaggedAllowed) {
            super(data, 1, jaggedAllowed);
        }

        @Override
        protected final Object getElement(final int flatIndex) {
            return getAt(flatIndex);
        }

        /**
         * Applies the same null-to-default and type checks as the base version, but writes
         * directly into the backing array using only indices[0].
         */
        @Override
        protected final void setValueChecked(final Object value, final int... indices) {
            final int index = indices[0];

            Object value1 = value;
            Class<?> elementType = getDescriptor().elementType;
            if (value1 == null && elementType.isPrimitive()) {
                value1 = TypeUtils.defaultValue(elementType);
            }

            if (value1 != null
                && !TypeConversions.isAssignable(value1.getClass(), elementType)
                && (elementType.isPrimitive() || TypeConversions.primitiveWrapper(elementType) != null)) {
                throw new ArgumentFailure("Cannot widen from source type to target type " +
                    "either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }

            try {
                writeElement(getAccessor(), getData(), index, value1);
            } catch (UnsupportedColorException ll) {
                throw ll;
            } catch (Exception cce) {
                throw new InvalidStoreException("Cannot save value in this array");
            }
        }

        @Override
        protected final void setRaw(final Object value, final int flatIndex) {
            // Flat and tuple indices coincide at rank one, so flat writes reuse the checked path.
            setValueChecked(value, flatIndex);
        }

        @Override
        protected final SettableIterator iteratorRange(final int start, final int length) {
            return new SingleDimIterator(this, start, length);
        }

        @Override
        protected final Object getAt(final int... indices) {
            final int index1 = indices[0];
            return readElement(getAccessor(), getData(), index1);
        }
    }

    /**
     * Holder for rank two and above, rectangular or jagged. Flat indices are decoded into index
     * tuples using the descriptor's dimension lengths.
     */
    static final class JaggedArray extends ArrayHolder {

        private JaggedArray(final Object data, final int rank, final boolean jaggedAllowed) {
            super(data, rank, jaggedAllowed);
        }

        /**
         * Decodes row-major, from the last dimension outward. For a 2 by 3 array and flatIndex 4:
         * dimension 1 gives 4 % 3 = 1 and leaves 1, then dimension 0 gives 1 % 2 = 1, so the
         * result is {1, 1}. The lengths are those of element 0 at each level.
         */
        private int[] toIndices(final int flatIndex) {

            ArrayDescriptor descriptor = getDescriptor();
            int[] indices = new int[descriptor.rank];

            int flatIndex1 = flatIndex;
            for (int i = descriptor.rank - 1; i >= 0; i--) {
                int dimLength = getLength(i);
                indices[i] = flatIndex1 % dimLength;
                flatIndex1 = flatIndex1 / dimLength;
            }
            return indices;
        }

        @Override
        protected final Object getElement(final int flatIndex) {
            return getAt(toIndices(flatIndex));
        }

        @Override
        protected final void setRaw(final Object value, final int flatIndex) {
            setValueChecked(value, toIndices(flatIndex));
        }

        @Override
        protected final SettableIterator iteratorRange(final int start, final int length) {
            return new MultiDimIterator(this, start, length);
        }

        /**
         * Requires exactly one index per dimension. The loop reads each level with the object
         * accessor and only the last with the typed accessor, so getAt(1, 2) returns data[1][2].
         */
        @Override
        protected final Object getAt(final int... indices) {

            if (getDescriptor().rank != indices.length) {
                throw new ArgumentFailure("Indices length does not match the array rank.");
            }

            Object lastDim = getData();
            for (int i = 0; i < indices.length; i++) {
                lastDim = readElement(i == indices.length - 1 ? getAccessor() : ArrayAccessor.objectAccessor(), lastDim, indices[i]);
            }
            return lastDim;
        }
    }

    /**
     * Iterator that can also write the current element; clear2 and initializeDefault fill arrays
     * through setCurrent.
     */
    interface SettableIterator extends ResettableEnumerator, ItemEnumerator, Cloneable {
        void setCurrent(Object value);
    }

    /**
     * Walks flat positions from start to end while keeping an index tuple in step, so next and
     * setCurrent can address the element without dividing on every step. position counts flat
     * steps, and hasNext advances indices with carry.
     */
    static final class MultiDimIterator implements SettableIterator, ResettableEnumerator, ItemEnumerator, Cloneable {

        private final AbstractArray array;
        private int end;
        private int position;
        private int start;
        private boolean done;
        private int[] indices;

        /**
         * Copies the index tuple so a clone advances independently of the original.
         */
        private MultiDimIterator(final MultiDimIterator other) {
            array = other.array;
            end = other.end;
            position = other.position;
            start = other.start;
            done = other.done;
            indices = other.indices.clone();
        }

        MultiDimIterator(final AbstractArray array, final int start, final int length) {
            this.array = array;
            this.start = start;
            // end is inclusive: start 0 and length 6 give end 5.
            end = start + length - 1;
            indices = new int[array.getRank()];
            reset();
        }

        /**
         * next and setCurrent both need an earlier hasNext call that returned true. Before that,
         * position is below start; once the range is used up, done is set.
         */
        private void checkState() {
            if (position < start) {
                throw new ResourceException("Enumeration has not started");
            }
            if (done) {
                throw new ResourceException("Enumeration has already ended");
            }
        }

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            return new MultiDimIterator(this);
        }

        @Override
        public final boolean hasNext() {
            if (done) {
                return false;
            }
            // Each successful call moves one flat step: the last index is incremented, and any
            // index past its upper bound is reset and carried left. For a 2 by 3 array at {0, 2},
            // the last index becomes 3, exceeds upper bound 2, resets to 0 and bumps dimension 0,
            // giving {1, 0}.
            if (++position > end) {
                done = true;
            } else {
                int rank = array.getRank();
                int dimension = rank - 1;
                indices[dimension]++;
                // carry overflowing indices into the next outer dimension
                for (; dimension >= 0; dimension--) {
                    if (indices[dimension] > array.getUpperBound(dimension)) {
                        // Overflow in the outermost dimension means the whole array has been
                        // passed, so iteration ends even if position has not reached end.
                        if (dimension == 0) {
                            done = true;
                            indices[0] = array.getLowerBound(0);
                            break;
                        }
                        for (int i = dimension; i < rank; i++) {
                            indices[i] = array.getLowerBound(i);
                        }
                        indices[dimension - 1]++;
                    }
                }
            }
            return !done;
        }

        @Override
        public final void setCurrent(final Object value) {
            checkState();
            // Writes at the current index tuple through the array's tuple-based checked write.
            array.setValueChecked(value, indices);
        }

        @Override
        public final Object next() {
            checkState();
            return array.getAt(indices);
        }

        @Override
        public final void remove() {
            throw new ParseFailureMarker("Collection was of a fixed size.");
        }

        /**
         * Rewinds to one step before start and rebuilds the index tuple from start with
         * Maths.divRem over each dimension length. The last index is then set one below the
         * remainder, because hasNext increments it before the first read.
         */
        public final void reset() {
            int start1 = start;
            position = start1 - 1;
            int[] remainder = {start1};
            int rank = array.getRank();
            int total = 1;
            int quotient = start1;
            for (int i = rank - 1; i >= 0; i--) {
                int dimLength = array.getLength(i);
                quotient = Maths.divRem(quotient, dimLength, remainder);
                indices[i] = remainder[0];
                total *= dimLength;
            }
            int lastLength = array.getLength(indices.length - 1);
            indices[indices.length - 1] = indices[indices.length - 1] - 1;
            // done starts true when the range is empty (start past end) or when the product of the
            // lengths is zero, which happens when any dimension has length zero.
            done = total * lastLength == 0 || start > end;
        }
    }

    /**
     * Flat-position iterator for rank one. position is its only moving state and starts one before
     * start; hasNext advances it and marks done once it passes the inclusive end.
     */
    static final class SingleDimIterator implements SettableIterator {

        private final AbstractArray array;
        private int start;
        private int position;
        private int end;
        private boolean done;

        private SingleDimIterator(final SingleDimIterator other) {
            array = other.array;
            start = other.start;
            position = other.position;
            end = other.end;
            done = other.done;
        }

        public SingleDimIterator(final AbstractArray array, final int start, final int length) {
            this.array = array;
            this.start = start;
            end = start + length - 1;
            reset();
        }

        private void checkState() {
            if (position < start) {
                throw new ResourceException("Enumeration has not started.");
            }
            if (done) {
                throw new ResourceException("Enumeration has already ended");
            }
        }

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            return new SingleDimIterator(this);
        }

        @Override
        public final boolean hasNext() {
            if (done) {
                return false;
            }
            // done latches: once position passes end, later calls return false without moving
            // position further.
            done = ++position > end;
            return !done;
        }

        @Override
        public final void setCurrent(final Object value) {
            checkState();
            // Writes by flat position through setRaw, which for SingleDimArray runs the checked
            // write.
            array.setRaw(value, position);
        }

        @Override
        public final Object next() {
            checkState();
            return array.getElement(position);
        }

        @Override
        public final void remove() {
            throw new ParseFailureMarker("Collection was of a fixed size.");
        }

        /**
         * For start 2 and length 3, position becomes 1 and end is 4. A zero length puts end one
         * below start, so done is set at once.
         */
        public final void reset() {
            int position1 = start;
            position = position1 - 1;
            done = position1 > end;
        }
    }

    /**
     * List view over a wrapped array. Reads, writes and searches pass through to the array, and
     * every operation that would change the size throws. set uses setItem, so writes are limited
     * to rank one and 0-based indices.
     */
    static final class FixedSizeList<T> implements ContainerBox<T> {

        private AbstractArray array;


        private FixedSizeList(AbstractArray array) {
            this.array = array;
        }

        @Override
        public final Object get(int index) {
            return array.get(index);
        }

        @Override
        public final void add(Object item) {
            throw new ParseFailureMarker("Collection is of a fixed size");
        }

        /**
         * Wraps the destination Object[] and delegates to copyToArray, so the usual rank and space
         * checks apply.
         */
        @Override
        public final void copyTo(Object[] array1, int arrayIndex) {
            array.copyToArray(AbstractArray.wrap(array1), arrayIndex);
        }

        @Override
        public final void removeAt(int index) {
            throw new ParseFailureMarker("Collection is of a fixed size");
        }

        @Override
        public final void clear() {
            throw new ParseFailureMarker("Collection is read-only");
        }

        /**
         * A missing item gives the array's lower bound minus one, which is -1 here.
         */
        @Override
        public final int indexOf(Object item) {
            return array.indexOf(item);
        }

        @Override
        public final ContainerIterator<T> itemIterator() {
            return new WrapperIterator<T>();
        }

        @Override
        public final Iterator iterator() {
            return itemIterator();
        }

        @Override
        public final void insert(int index, Object item) {
            throw new ParseFailureMarker("Collection is of a fixed size");
        }

        @Override
        public final void set(int index, Object value) {
            array.setItem(index, value);
        }

        @Override
        public final int size() {
            return array.length();
        }

        @Override
        public final boolean remove(Object item) {
            throw new ParseFailureMarker("Collection is of a fixed size");
        }

        /**
         * Adapts the array's ItemEnumerator to ContainerIterator. dispose has nothing to release,
         * and remove is passed to the delegate, which for the array iterators in this class always
         * throws.
         */
        final class WrapperIterator<T> implements ContainerIterator<T> {

            private FixedSizeList owner = FixedSizeList.this;
            /**
             * Created together with the WrapperIterator, so each itemIterator call starts a fresh
             * pass over the array.
             */
            private ItemEnumerator delegate = owner.array.itemIterator();

            private WrapperIterator() {}

            @Override
            public final void dispose() {}

            @Override
            public final boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public final Object next() {
                return delegate.next();
            }

            @Override
            public final void remove() {
                delegate.remove();
            }
        }
    }

    /**
     * Single store point for all accessor writes. An out-of-range index becomes
     * UnsupportedColorException with the cause kept, and an ArrayStoreException becomes
     * InvalidStoreException with the same message.
     */
    private static void writeElement(final ArrayAccessor accessor, final Object data, final int index, final Object value) {
        try {
            accessor.set(data, index, value);
        } catch (ArrayIndexOutOfBoundsException aioob) {
            throw new UnsupportedColorException("index is outside the range of valid indexes for the current Array", aioob);
        } catch (ArrayStoreException cce) {
            throw new InvalidStoreException(cce.getMessage());
        }
    }

    /**
     * Single read point: out-of-range indices become EmptyDocumentException with the original
     * exception as cause. The sorting helpers translate that type again.
     */
    private static Object readElement(final ArrayAccessor accessor, final Object data, final int index) {
        try {
            return accessor.get(data, index);
        } catch (ArrayIndexOutOfBoundsException aioob) {
            throw new EmptyDocumentException("index is outside the range of valid indexes for the current Array", aioob);
        }
    }

    /**
     * Null data yields a null wrapper rather than an exception, and a non-positive rank is
     * rejected before the array is inspected. Rank 1 picks SingleDimArray; anything higher picks
     * JaggedArray, even for rectangular arrays.
     */
    private static ArrayHolder createHolder(final Object data, final int rank, final boolean jaggedAllowed) {

        if (data == null) {
            return null;
        }
        if (rank <= 0) {
            throw new ArgumentFailure("Incorrect dimension of array", "rank");
        }
        return rank == 1 ? new SingleDimArray(data, jaggedAllowed) : new JaggedArray(data, rank, jaggedAllowed);
    }

    /**
     * Fixes the rank at 1 with jagged arrays disallowed. Used throughout this class to view raw
     * Object[] and T[] arrays.
     */
    public static AbstractArray wrap(final Object data) {
        return createHolder(data, 1, false);
    }

    /**
     * jagged decides whether the descriptor stops after rank levels, so the element may be an
     * array, or must find a fully nested array of that depth.
     */
    public static AbstractArray wrapWithRank(final Object data, final int rank, final boolean jagged) {
        return createHolder(data, rank, jagged);
    }

    public static AbstractArray wrapRanked(final Object data, final int rank) {
        return createHolder(data, rank, false);
    }

    /**
     * Adds 1 back to the stored upper bound; for int[2][3], getLength(1) returns 3.
     */
    public int getLength(final int dimension) {

        if (dimension < 0) {
            throw new EmptyDocumentException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new EmptyDocumentException("dimension is equal to or greater than Rank");
        }
        return getDescriptor().lengths[dimension] + 1;
    }

    public int getRank() {
        return getDescriptor().rank;
    }

    /**
     * The index is checked against the total length before the rank check. On a multi-dimensional
     * array, an in-range index therefore fails with ArgumentFailure instead of reading.
     */
    @Override
    public Object get(int index) {

        if (index >= length() || index < 0) {
            throw new UnsupportedColorException("index");
        }
        if (getRank() > 1) {
            throw new ArgumentFailure("Only single dimension arrays are supported.");
        }

        return getElement(index);
    }

    /**
     * Bounds-checked rank-one read used by the keyed sort. The valid range is lower bound to upper
     * bound inclusive, that is 0 to length - 1.
     */
    public Object getElementChecked(int index) {

        if (getRank() != 1) {
            throw new ArgumentFailure("Array was not a one-dimensional array.");
        }

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new EmptyDocumentException("index is outside the range of valid indexes for the current Array");
        }

        return getElement(index);
    }

    /**
     * Entry point for tuple writes. A null tuple, or one of the wrong length, is rejected here
     * before setValueChecked navigates.
     */
    public void setAt(Object value, int... indices) {
        if (indices == null) {
            throw new ImageException("indices");
        }
        if (getRank() != indices.length) {
            throw new ArgumentFailure("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }
        setValueChecked(value, indices);
    }

    /**
     * Always 0 once the dimension is valid. The range checks still throw for a negative dimension
     * or one at or beyond the rank.
     */
    public int getLowerBound(final int dimension) {

        if (dimension < 0) {
            throw new EmptyDocumentException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new EmptyDocumentException("dimension is equal to or greater than Rank");
        }
        return 0;
    }

    /**
     * Returns the stored upper bound, which is -1 for an empty dimension.
     */
    public int getUpperBound(final int dimension) {

        if (dimension < 0) {
            throw new EmptyDocumentException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new EmptyDocumentException("dimension is equal to or greater than Rank");
        }
        return getDescriptor().lengths[dimension];
    }

    /**
     * Implementes for Array only.
     *
     * @return Copy of the Array
     */
    @Override
    public Object clone3() {
        // Only rank one is handled. The copy is a new array of the same element type and length,
        // filled by copyToArray, so Copyable elements are cloned and others are shared by
        // reference.
        if (getRank() > 1) {
            throw new NotImplementedError();
        }
        ArrayDescriptor descriptor = getDescriptor();
        AbstractArray newArray = AbstractArray.createArray(TypeUtils.elementTypeOf(descriptor.elementType), (int) descriptor.totalLength);
        copyToArray(newArray, 0);
        return newArray;
    }

    /**
     * Same count as length() without the narrowing to int.
     */
    public long getLongLength() {
        return getDescriptor().totalLength;
    }

    static interface Swapper {
        public void swap(int from, int to);
    }

    /**
     * Returns the live backing array, so writes to it are seen by the wrapper. The descriptor is
     * not updated if the caller changes nested arrays.
     */
    public static Object getArrayObject(final AbstractArray array) {

        if (array == null) {
            throw new ImageException("array is null");
        }
        return array.getData();
    }

    /**
     * Checks lengths, allocates with Array.newInstance and wraps the result with a rank equal to
     * the number of lengths. A non-null lowerBounds always throws, so every array created here has
     * lower bound 0.
     */
    private static AbstractArray createMultiDim(final ArrayElementType elementType, final int[] lengths, final int[] lowerBounds) {

        if (lowerBounds != null) {
            throw new NotImplementedError("Not implemented yet");
        }
        if (lengths == null) {
            throw new ImageException("lengths");
        }
        if (lengths.length <= 0) {
            throw new ArgumentFailure("Arrays must contain >= 1 elements.");
        }
        if (lengths.length > 32) {
            throw new DimensionException("Array has too many dimensions.");
        }
        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new UnsupportedColorException("lengths[" + i + "]", "Non-negative number required.");
            }
        }
// Create instance
        Class<?> elementClass = elementType.getType();
        // Counts the array levels of the element class itself. If it is an array type, the wrapper
        // is built with jagged allowed, so the descriptor stops at lengths.length levels instead
        // of descending into the element arrays.
        int rank = 0;
        Class<?> currentClass = elementClass.getComponentType();
        while (currentClass != null) {
            rank++;
            currentClass = currentClass.getComponentType();
        }
        // A single length uses the int overload of newInstance; several lengths use the int[]
        // overload and give a rectangular array, e.g. new String[2][3] for lengths {2, 3}.
        AbstractArray newArray = AbstractArray.wrapWithRank(lengths.length > 1
                ? Array.newInstance(elementClass, lengths)
                : Array.newInstance(elementClass, lengths[0]), lengths.length, rank > 0);
        // Reference element types are filled by initializeDefault; primitive arrays are already
        // zeroed by the JVM.
        newArray.initializeDefault();
        return newArray;
    }

    /**
     * Median-of-three helper. It swaps keys[first] and keys[second], with the matching values,
     * only when the first compares greater, so equal keys stay in place. Comparator failures of
     * the two caught types are rethrown as sorting errors.
     */
    private static void compareAndSwap(final Object[] keys, final Object[] values, final Comparator comparator, final int first, final int second) {
        if (first != second) {
            try {
                if (comparator.compare(keys[first], keys[second]) > 0) {
                    final Object tempKey = keys[first];
                    keys[first] = keys[second];
                    keys[second] = tempKey;

                    if (values != null) {
                        final Object tempValue = values[first];
                        values[first] = values[second];
                        values[second] = tempValue;
                    }
                }
            } catch (EmptyDocumentException li) {
                throw new UnsupportedColorException("index is outside the range of valid indexes during the sorting operation",
                        li);
            } catch (InvalidJpegException llu4e) {
                throw new ResourceException("Unexpected exception during the sorting operation",
                        llu4e);
            }
        }
    }

    /**
     * Same as compareAndSwap, but through the wrappers' bounds-checked getElementChecked and set,
     * for arrays not backed by Object[], such as primitive arrays.
     */
    private static void compareAndSwapKeys(final AbstractArray keys, final AbstractArray values, final Comparator comparator, final int first, final int second) {
        if (first != second) {
            try {
                if (comparator.compare(keys.getElementChecked(first), keys.getElementChecked(second)) > 0) {
                    final Object tempKey = keys.getElementChecked(first);
                    keys.set(keys.getElementChecked(second), first);
                    keys.set(tempKey, second);

                    if (values != null) {
                        final Object tempValue = values.getElementChecked(first);
                        values.set(values.getElementChecked(second), first);
                        values.set(tempValue, second);
                    }
                }
            } catch (EmptyDocumentException li) {
                throw new UnsupportedColorException("index is outside the range of valid indexes during the sorting operation",
                        li);
            } catch (InvalidJpegException llu4e) {
                throw new ResourceException("Unexpected exception during the sorting operation",
                        llu4e);
            }
        }
    }

    /**
     * In-place quicksort of a raw Object[] over the inclusive range left to right. When values is
     * present, it is permuted in step with keys.
     */
    private static void quickSort(final Object[] keys, final Object[] values, final Comparator comparator, int left, int right) {
        do {
            // The shift binds looser than the subtraction, so this is left + (right - left) / 2
            // without the overflow risk of (left + right) / 2. For left 2 and right 7, the middle
            // is 4.
            final int middle = (right - left >> 1) + left;
            compareAndSwap(keys, values, comparator, left, middle); // order the left & middle
            compareAndSwap(keys, values, comparator, left, right); // order the left & right
            compareAndSwap(keys, values, comparator, middle, right); // order the middle & right

            final Object pivot = keys[middle]; // use the middle as we are already comparing against it

            int index1 = left;
            int index2 = right;

            // Hoare-style partition: index1 stops at a key not below the pivot, index2 at a key
            // not above it, and the pair is swapped. After the three ordering steps, the left end
            // is not above the pivot and the right end not below it, which bounds the first scans.
            do {

                try {
                    while (comparator.compare(keys[index1], pivot) < 0)
                    {
                        index1++;
                    }
                    while (comparator.compare(pivot, keys[index2]) < 0)
                    {
                        index2--;
                    }
                } catch (EmptyDocumentException li) {
                    throw new UnsupportedColorException("index is outside the range of valid indexes during the sorting operation",
                            li);
                } catch (InvalidJpegException llu4e) {
                    throw new ResourceException("Unexpected exception during the sorting operation",
                            llu4e);
                }

                // Crossed pointers end the partition. Equal pointers skip the swap but still step
                // past each other below.
                if (index1 > index2) {
                    break;
                }

                if (index1 < index2) {
                    final Object tempKey = keys[index1];
                    keys[index1] = keys[index2];
                    keys[index2] = tempKey;

                    if (values != null) {
                        final Object tempValue = values[index1];
                        values[index1] = values[index2];
                        values[index2] = tempValue;
                    }
                }

                index1++;
                index2--;
            }
            while (index1 <= index2);

            // Recurses into the smaller part and loops on the larger one, keeping recursion depth
            // logarithmic in the range size.
            if (index2 - left <= right - index1) {
                if (left < index2) {
                    quickSort(keys, values, comparator, left, index2);
                }
                left = index1;
            } else {
                if (index1 < right) {
                    quickSort(keys, values, comparator, index1, right);
                }
                right = index2;
            }
        }
        while (left < right);
    }

    /**
     * Same algorithm as quickSort, but every read and write goes through the wrappers, so it works
     * for any rank-one array, primitive ones included.
     */
    private static <T> void quickSortKeys(final AbstractArray keys, final AbstractArray values, final Comparator comparator, int left, int right) {
        do {
            final int middle = (right - left >> 1) + left;

            compareAndSwapKeys(keys, values, comparator, left, middle); // order the left & middle
            compareAndSwapKeys(keys, values, comparator, left, right); // order the left & right
            compareAndSwapKeys(keys, values, comparator, middle, right); // order the middle & right

            final Object pivotObj = keys.getElementChecked(middle);
            int index1 = left;
            int index2 = right;

            do {

                try {
                    while (comparator.compare(keys.getElementChecked(index1), pivotObj) < 0) {
                        index1++;
                    }
                    while (comparator.compare(pivotObj, keys.getElementChecked(index2)) < 0) {
                        index2--;
                    }
                } catch (EmptyDocumentException li) {
                    throw new UnsupportedColorException("index is outside the range of valid indexes during the sorting operation",
                            li);
                } catch (InvalidJpegException llu4e) {
                    throw new ResourceException("Unexpected exception during the sorting operation",
                            llu4e);
                }


                if (index1 > index2) {
                    break;
                }

                if (index1 < index2) {
                    final Object tempKey = keys.getElementChecked(index1);
                    keys.set(keys.getElementChecked(index2), index1);
                    keys.set(tempKey, index2);

                    if (values != null) {
                        final Object tempValue = values.getElementChecked(index1);
                        values.set(values.getElementChecked(index2), index1);
                        values.set(tempValue, index2);
                    }
                }
                // These guards stop the pointers from wrapping around at the int limits before the
                // loop test.
                if (index1 != Integer.MAX_VALUE) {
                    index1++;
                }
                if (index2 != Integer.MIN_VALUE) {
                    index2--;
                }
            }
            while (index1 <= index2);

            if (index2 - left <= right - index1) {
                if (left < index2) {
                    quickSortKeys(keys, values, comparator, left, index2);
                }
                left = index1;
            } else {
                if (index1 < right) {
                    quickSortKeys(keys, values, comparator, index1, right);
                }
                right = index2;
            }
        }
        while (left < right);
    }

    /**
     * Sorts keys alone; a null comparator falls back to the default comparer inside sortWithKeys.
     */
    public static void sort(final AbstractArray array, final int start, final int length, final Comparator comparator) {
        sortWithKeys(array, null, start, length, comparator);
    }

    /**
     * Checks rank, matching lower bounds and that start..start+length-1 fits in keys and values,
     * then sorts that inclusive range.
     */
    public static void sortWithKeys(final AbstractArray keys, final AbstractArray values, final int start, final int length, final Comparator comparator) {

        if (keys == null) {
            throw new ImageException("keys");
        }
        if (keys.getRank() != 1 || (values != null && values.getRank() != 1)) {
            throw new RankException("Only single dimension arrays are supported");
        }
        if ((values != null && keys.getLowerBound(0) != values.getLowerBound(0))) {
            throw new ArgumentFailure("Lower bounds must match");
        }
        if (start < keys.getLowerBound(0) || length < 0) {
            throw new UnsupportedColorException(length < 0 ? "length" : "index", "Non-negative number required");
        }
        // For keys of length 10 and start 3, at most 7 elements can be sorted, so length 8 fails
        // here. values must likewise have at least length slots from start.
        if (keys.length() - (start - keys.getLowerBound(0)) < length
                || (values != null && start - values.getLowerBound(0) > (values.length() - length))) {
            throw new ArgumentFailure("Offset and length were out of bounds for the array or count is greater " +
                    "than the number of elements from index to the end of the source collection.");
        }
        // Ranges of zero or one element need no work.
        if (length <= 1) return;
        final Object keysObject = AbstractArray.getArrayObject(keys);
        // The direct path is taken only when keys are backed by Object[] and values are either
        // absent or also Object[]. A primitive or mixed pair goes through quickSortKeys.
        Object[] keysArray = keysObject instanceof Object[]
                ? (Object[]) keysObject
                : null;
        Object[] valuesArray = null;
        if (values != null) {
            final Object valuesObject = AbstractArray.getArrayObject(values);
            valuesArray = keysArray != null && valuesObject instanceof Object[]
                    ? (Object[]) valuesObject
                    : null;
        }
        Comparator _comparator = comparator;
        if (_comparator == null) {
            _comparator = DefaultComparers.defaultComparer();
        }
        if (keysArray != null && (values == null || valuesArray != null)) {
            // The sorts take Java indices; with lower bound 0, these equal start.
            quickSort(keysArray, valuesArray, _comparator, start, start + length - 1);
        } else {
            quickSortKeys(keys, values, _comparator, start, start + length - 1);
        }
    }

    /**
     * Sorts the whole array from its lower bound; sortWithKeys rejects any rank other than one.
     */
    public static void sortAll(final AbstractArray array, final Comparator comparer) {

        if (array == null) {
            throw new ImageException("array");
        }
        sortWithKeys(array, null, array.getLowerBound(0), array.length(), comparer);
    }

    /**
     * Copies every element of this rank-one array into the destination from index onward, through
     * copy, which clones Copyable elements.
     */
    @Override
    public void copyToArray(final AbstractArray array, final int index) {

        if (array == null) {
            throw new ImageException("array");
        }
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // The destination's end is its lower bound plus its length. Copying 4 elements to index 3
        // needs a destination of at least 7.
        if (getLength(0) + index > array.getLowerBound(0) + array.getLength(0)) {
            throw new ArgumentFailure(Messages.join("Destination array was not long ",
                    "enough. Check destIndex and length, and the array's ", "lower bounds."));
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < 0) {
            throw new UnsupportedColorException("index", "Non-negative number required.");
        }

        copy(this, getLowerBound(0), array, index, getLength(0));
    }

    /**
     * Copies the first length elements of the source to the start of the destination.
     */
    public static void copyTo(final AbstractArray sourceArray, final AbstractArray destinationArray, final int length) {

        if (sourceArray == null) {
            throw new ImageException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ImageException("destinationArray");
        }

        AbstractArray.copy(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * array acts as a one-slot holder whose slot 0 is replaced, like a by-reference parameter; the
     * old array itself is not modified. A null slot gets a new array of newSize.
     */
    public static <T> void resize(final T[][] array, final int newSize) {

        if (newSize < 0) {
            throw new UnsupportedColorException("Non-negative number required.");
        }
        if (array[0] == null) {
            array[0] = (T[]) AbstractArray.getArrayObject(AbstractArray.createArray(TypeUtils.elementTypeOf(array.getClass().getComponentType().getComponentType())
                    , newSize));
            return;
        }

        // Equal sizes leave the slot untouched, so the caller keeps the very same array.
        int oldSize = array[0].length;
        if (oldSize == newSize) {
            return;
        }

        // rank counts the nested array levels of array[0]'s class; when its elements are
        // themselves arrays, the source is wrapped with jagged allowed.
        Class<?> arrayClass = array[0].getClass();
        int rank = 0;
        Class<?> currentClass = arrayClass.getComponentType();
        while (currentClass != null) {
            rank++;
            currentClass = currentClass.getComponentType();
        }

        final AbstractArray newArray = AbstractArray.createArray(TypeUtils.elementTypeOf(arrayClass.getComponentType()), newSize);
        // Only the first min(newSize, oldSize) elements are passed to tryFastCopy. Growing from 3
        // to 5 or shrinking from 5 to 3 both cover 3, and new slots keep what createArray filled
        // in.
        if (oldSize != 0) {
            tryFastCopy(AbstractArray.wrapWithRank(array[0], 1, rank > 0), 0, newArray, 0, Maths.min(newSize, oldSize));
        }
        array[0] = (T[]) AbstractArray.getArrayObject(newArray);
    }

    /**
     * Rank-one write by 0-based index, checked against the total length; FixedSizeList.set uses
     * it.
     */
    public void setItem(final int index, final Object value) {

        if (index >= length() || index < 0) {
            throw new UnsupportedColorException("index");
        }
        if (getRank() > 1) {
            throw new ArgumentFailure("Only single dimension arrays are supported.");
        }
        setRaw(value, index);
    }

    /**
     * Rank-one write by lower-bound-relative index. The bound is subtracted before the flat write;
     * subtracting 0 leaves the index unchanged.
     */
    public void set(final Object value, final int index) {

        if (getRank() != 1) {
            throw new ArgumentFailure("Array was not a one-dimensional array.");
        }

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new EmptyDocumentException("index is outside the range of valid indexes for the current Array");
        }

        setRaw(value, index - getLowerBound(0));
    }

    /**
     * Returns the first match's index shifted by the lower bound, or lowerBound - 1 (here -1) when
     * nothing matches.
     */
    public int indexOf(final Object value) {

        // Only be valid when Rank = 1
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int length = length();
        for (int i = 0; i < length; i++) {
            if (Objects2.equal(getElement(i), value)) {
                return i + getLowerBound(0);
            }
        }
        return getLowerBound(0) - 1;
    }

    /**
     * Equality requires the same runtime class, so a wrapper never equals a raw array, and a
     * SingleDimArray never equals a JaggedArray. Matching wrappers compare their backing arrays
     * with Objects2.equal.
     */
    @Override
    public boolean equals(final Object obj) {

        if (Objects2.referenceEquals(null, obj)) {
            return false;
        }
        if (Objects2.referenceEquals(this, obj)) {
            return true;
        }
        if (Objects2.classOf(obj) != Objects2.classOf(this)) {
            {
                return false;
            }
        }
        return equalsArray(obj instanceof AbstractArray ? (AbstractArray) obj : AbstractArray.wrap(obj));
    }

    private boolean equalsArray(final AbstractArray other) {
        return Objects2.equal(getData(), other.getData());
    }

    /**
     * The hash is the backing array's own hashCode.
     */
    @Override
    public int hashCode() {
        return getData().hashCode();
    }

    /**
     * Primitive arrays are left as allocated, and a null default leaves the array untouched. For
     * wrapper element types, one default value fills every slot. For other types, the first slot
     * gets the value already obtained, and each later slot gets the result of its own defaultValue
     * call.
     */
    private void initializeDefault() {
        final Class<?> elementType = getDescriptor().elementType;
        if (elementType.isPrimitive()) return;
        SettableIterator enumerator = iteratorRange(0, length());
        Object value = TypeUtils.defaultValue(elementType);
        if (value != null) {
            if (TypeConversions.primitiveWrapper(elementType) != null) {
                while (enumerator.hasNext()) {
                    enumerator.setCurrent(value);
                }
            } else {
                if (enumerator.hasNext()) {
                    enumerator.setCurrent(value);
                }
                while (enumerator.hasNext()) {
                    enumerator.setCurrent(TypeUtils.defaultValue(elementType));
                }
            }
        }
    }

    // Swaps two elements of an Object[]-backed array.
    static void swapInObjectArray(final AbstractArray array, final int first, final int second) {
        final Object data = getArrayObject(array);
        final Object[] objArray = data instanceof Object[] ? (Object[]) data : null;
        final Object temp = objArray[first];
        objArray[first] = objArray[second];
        objArray[second] = temp;
    }

    // Swaps two elements through the element accessors.
    static void swapElements(final AbstractArray array, final int first, final int second) {
        // temp is read before any write, so the first element survives being overwritten by the
        // second.
        final Object temp = array.getElement(first);
        array.setRaw(array.getElementChecked(second), first);
        array.setRaw(temp, second);
    }

    /**
     * Resets length elements, from a lower-bound-relative index, to the element type's default
     * through a flat iterator. For a 10-element array, index 7 with length 3 clears slots 7 to 9,
     * while length 4 fails.
     */
    public static void clear2(final AbstractArray array, final int index, final int length) {

        if (array == null) {
            throw new ImageException("array");
        }
        if (length < 0)
            throw new EmptyDocumentException("Non-negative number required.");
        int lowerBound = array.getLowerBound(0);
        if (index < lowerBound)
            throw new EmptyDocumentException("index < lower bound");
        final int offset = index - lowerBound;
        if (offset > array.length() - length) {
            throw new EmptyDocumentException("index + length > size");
        }

        SettableIterator iter = array.iteratorRange(offset, length);
        Class<?> elementType = array.getDescriptor().elementType;
        while (iter.hasNext()) {
            iter.setCurrent(TypeUtils.defaultValue(elementType));
        }
    }

    /**
     * Checks the range and comparator before searching. An empty array returns -1 at once, which
     * is also ~0, the insertion point in an empty array.
     */
    public static int binarySearch(final AbstractArray array, final int start, final int length, final Object value, final Comparator comparator) {

        if (array == null) {
            throw new ImageException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (start < array.getLowerBound(0)) {
            throw new UnsupportedColorException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new UnsupportedColorException("length", "Non-negative number required.");
        }
        if (start > array.getLowerBound(0) + array.getLength(0) - length) {
            throw new ArgumentFailure("index and length do not specify a valid range in array.");
        }
        if (array.length() == 0) {
            return -1;
        }
        // Without a comparator, the value must be Comparable or null.
        if (comparator == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentFailure("comparer is null and value does not support IComparable.");
        }
        return binarySearchRange(array, start, length, value, comparator);
    }

    /**
     * Binary search over start..start+length-1, which must be sorted by the comparator. A hit
     * returns its index; a miss returns ~insertionPoint, which is negative. For {1, 3, 5} and
     * value 4: index 1 holds 3, so start becomes 2; index 2 holds 5, so end becomes 1; the loop
     * ends and ~2 = -3 is returned.
     */
    private static int binarySearchRange(final AbstractArray array,
                                        int start, final int length, final Object value, Comparator comparator) {
        if (comparator == null) {
            comparator = ComparatorConstants.DEFAULT;
        }
        int end = start + length - 1;
        while (start <= end) {
            // start + (end - start) / 2 avoids the int overflow that (start + end) / 2 could reach
            // on large ranges.
            final int current = start + (end - start) / 2;
            final Object item = array.getElement(current);
            int compare;
            try {
                // Any comparator exception, such as a ClassCastException from mismatched types,
                // becomes ArgumentFailure.
                compare = comparator.compare(item, value);
            } catch (final Exception e) {
                throw new ArgumentFailure("value is not of the same type", e);
            }
            if (compare == 0) {
                return current;
            } else if (compare > 0) {
                end = current - 1;
            } else {
                start = current + 1;
            }
        }
        return ~start;
    }

    /**
     * Searches the whole raw array with the generic equality comparer and returns -1 when the
     * value is absent.
     */
    public static <T> int indexOfGeneric(final T[] array, final T value) {
        if (array == null) {
            throw new ImageException("array");
        }
        return indexOfGenericRange(array, value, 0, array.length);
    }

    public static int indexOfValue(final AbstractArray array, final Object value) {

        if (array == null) {
            throw new ImageException("array");
        }
        return indexOfRange(array, value, 0, array.length());
    }

    /**
     * Scans count elements from start and returns the matching index, or lowerBound - 1. The test
     * start - 1 > upperBound - count lets the range end exactly at the last element. For length 5
     * (upper bound 4), start 2 with count 3 passes and covers 2 to 4, while start 3 with count 3
     * fails.
     */
    public static int indexOfRange(final AbstractArray array, final Object value, final int start, final int count) {

        if (array == null) {
            throw new ImageException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (count < 0 || start < array.getLowerBound(0) || start - 1 > array.getUpperBound(0) - count) {
            throw new UnsupportedColorException(count < 0 ? "count" : "startIndex",
                    count < 0
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        int end = start + count;
        for (int i = start; i < end; i++) {
            if (Objects2.equal(array.getElement(i), value)) {
                return i;
            }
        }
        return array.getLowerBound(0) - 1;
    }

    /**
     * Reverses the whole rank-one range from the lower bound.
     */
    public static void reverseAll(final AbstractArray array) {
        if (array == null) {
            throw new ImageException("array");
        }
        AbstractArray.reverse(array, array.getLowerBound(0), array.getLength(0));
    }

    /**
     * Reverses count elements from start by swapping from both ends inward. For start 1 and count
     * 4, positions 1 and 4 swap, then 2 and 3.
     */
    public static void reverse(final AbstractArray array, int start, int count) {

        if (array == null) {
            throw new ImageException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (start < array.getLowerBound(0) || count < 0) {
            throw new UnsupportedColorException(start < 0 ? "index" : "length", "Non-negative number required.");
        }
        // start + count may reach one past the upper bound but no further.
        if (start > array.getUpperBound(0) + 1 - count) {
            throw new ArgumentFailure("Offset and length were out of bounds for the array or count is greater " +
                    "than the number of elements from index to the end of the source collection.");
        }

        int end = start + count - 1;
        Object[] objArray = AbstractArray.getArrayObject(array) instanceof Object[]
                ? (Object[]) AbstractArray.getArrayObject(array)
                : null;
        // Object[]-backed arrays are swapped directly in the raw array; other arrays go through a
        // Swapper.
        if (objArray != null) {
            while (start < end) {
                final Object temp = objArray[start];
                objArray[start] = objArray[end];
                objArray[end] = temp;
                start++;
                end--;
            }
        } else {
            Swapper swapper = AbstractArray.getArrayObject(array) instanceof Object[]
                    ? new ObjectArraySwapper(array)
                    : new ReflectiveSwapper(array);
            while (start < end) {
                swapper.swap(start++, end--);
            }
        }
    }

    /**
     * Uses System.arraycopy only when TypeConversions.isWidening accepts the pair of element
     * types, and returns whether it copied. copy falls back to element-wise copying on false.
     */
    private static boolean tryFastCopy(final AbstractArray fromArray, final int fromIndex, final AbstractArray toArray,
                                   final int toIndex, final int length) {
        if (TypeConversions.isWidening(fromArray.getDescriptor().elementType, toArray.getDescriptor().elementType)) {
            System.arraycopy(AbstractArray.getArrayObject(fromArray), fromIndex, AbstractArray.getArrayObject(toArray), toIndex, length);
            return true;
        }
        return false;
    }

    /**
     * True when two equal-length ranges in one array share slots, in either order. Indices 2 and 4
     * with length 3 overlap because 2 + 3 > 4; indices 2 and 5 do not; equal start indices return
     * false.
     */
    private static boolean overlaps(final int index1, final int index2, final int length) {
        return index1 < index2 && index1 + length > index2
                || index2 < index1 && index2 + length > index1;
    }

    /**
     * Public creation entry. It rejects null arguments, more than 32 dimensions and a void element
     * type, then delegates to createMultiDim, which also rejects an empty lengths array and
     * negative lengths.
     */
    public static AbstractArray createArrayOf(final ArrayElementType elementType, final int... lengths) {

        if (elementType == null) {
            throw new ImageException("elementType");
        }
        if (lengths == null) {
            throw new ImageException("lengths");
        }
        if (lengths.length > 32) {
            throw new DimensionException("Array has too many dimensions.");
        }
        if (elementType.isSameType(TypeUtils.elementTypeOf(void.class))) {
            throw new ParseFailureMarker("Array type can not be void");
        }
        return createMultiDim(elementType, lengths, null);
    }

    /**
     * Copies a range between raw arrays. When the source component type is Copyable, each element
     * is cloned with clone3; otherwise System.arraycopy copies references.
     */
    public static <T> void copyGeneric(final T[] array1, final int index1, final T[] array2,
                                      final int index2, final int length) {

        final Object[] objArray2;
        final int index22;
        if (Copyable.class.isAssignableFrom(array1.getClass().getComponentType())) {
            // An overlapping copy within one array clones into a temporary buffer first, so no
            // clone is taken from a slot already overwritten. Without the buffer, copying 3
            // elements from index 0 to index 1 would clone element 0's value twice.
            if (array1 == array2 && AbstractArray.overlaps(index1, index2, length)) {
                objArray2 = new Object[length];
                index22 = 0;
            } else {
                objArray2 = array2;
                index22 = index2;
            }
            for (int i = 0; i < length; i++) {
                objArray2[index22 + i] = ((Copyable) array1[index1 + i]).clone3();
            }
            if (objArray2 != array2) {
                System.arraycopy(objArray2, 0, array2, index2, length);
            }
        } else {
            System.arraycopy(array1, index1, array2, index2, length);
        }
    }

    /**
     * Untyped form of copyGeneric; both arguments must be arrays. Primitive sources go straight to
     * System.arraycopy, Copyable sources are cloned element by element with the same overlap
     * buffering, and others are copied by reference.
     */
    public static void copyAny(final Object src, final int srcPos, final Object dest, final int destPos, final int length) {

        Object[] objArray2;
        int index22;

        if (!src.getClass().isArray() || !dest.getClass().isArray()) {
            throw new InvalidParameterException("sourceArray or destinationArray is not array!");
        }

        if (src.getClass().getComponentType().isPrimitive()) {
            System.arraycopy(src, srcPos, dest, destPos, length);
            return;
        }

        if (Copyable.class.isAssignableFrom(src.getClass().getComponentType())) {
            final Copyable[] objArray1 = (Copyable[]) src;
            objArray2 = (Object[]) dest;
            if (src == dest && AbstractArray.overlaps(srcPos, destPos, length)) {
                objArray2 = new Object[length];
                index22 = 0;
            } else {
                index22 = destPos;
            }
            for (int i = 0; i < length; i++) {
                objArray2[index22 + i] = objArray1[(srcPos) + i].clone3();
            }
            if (objArray2 != dest) {
                System.arraycopy(objArray2, 0, dest, destPos, length);
            }
        } else {
            System.arraycopy(src, srcPos, dest, destPos, length);
        }
    }

    /**
     * Main copy routine. It checks the arguments, tries a direct System.arraycopy, and otherwise
     * copies element by element, buffering overlapping copies within one backing array.
     */
    public static void copy(final AbstractArray sourceArray, final int srcPos, final AbstractArray destinationArray,
                               final int destPos, final int length) {

        if (sourceArray == null) {
            throw new ImageException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ImageException("destinationArray");
        }
        if (length < 0) {
            throw new UnsupportedColorException("length", "Non-negative number required.");
        }
        if (srcPos < 0) {
            throw new UnsupportedColorException("sourceIndex", "Non-negative number required.");
        }
        if (destPos < 0) {
            throw new UnsupportedColorException("destinationIndex", "Non-negative number required.");
        }
        // srcPos > length() - length rejects ranges running past the end. For a source of 6,
        // srcPos 4 with length 3 fails because 4 > 3.
        if (srcPos > sourceArray.length() - length) {
            throw new ArgumentFailure("length");
        }
        if (destPos > destinationArray.length() - length) {
            throw new ArgumentFailure(Messages.join("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"), Messages.hintMessage);
        }
        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        final Class<?> srcType = sourceArray.getDescriptor().elementType;
        Class<?> dstType = destinationArray.getDescriptor().elementType;
        final boolean items = Copyable.class.isAssignableFrom(srcType);

        // The fast path is skipped for Copyable elements, which must be cloned one by one, and for
        // multi-dimensional arrays.
        if (!items && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, srcPos, destinationArray, destPos, length)) {
            return;
        }
        // Overlap within one backing array is handled by copying to a temporary array first.
        // Clones, if any, are made on the first pass only, so the second pass moves them without
        // cloning again.
        if (Objects2.referenceEquals(AbstractArray.getArrayObject(sourceArray), AbstractArray.getArrayObject(destinationArray))
            && AbstractArray.overlaps(srcPos, destPos, length)) {
            final AbstractArray temp = AbstractArray.createArray(TypeUtils.elementTypeOf(srcType), length);
            AbstractArray.copyElementwise(sourceArray, srcPos, temp, 0, length, items);
            AbstractArray.copyElementwise(temp, 0, destinationArray, destPos, length, false);
        } else {
            AbstractArray.copyElementwise(sourceArray, srcPos, destinationArray, destPos, length, items);
        }
    }

    /**
     * Copies through getElement and setRaw, cloning each element when cloneItems is set. A failure
     * stops the copy part way, with earlier elements already written. It is reported as
     * InvalidStoreException for Object sources, or as IncompatibleTypesException naming both
     * element types.
     */
    private static void copyElementwise(final AbstractArray sourceArray, final int srcPos, final AbstractArray destinationArray,
                                       final int destPos, final int length, final boolean cloneItems) {

        try {
            if (!cloneItems) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setRaw(sourceArray.getElement(srcPos + i), destPos + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    destinationArray.setRaw(((Copyable) sourceArray.getElement(srcPos + i)).clone3(), destPos + i);
                }
            }
        } catch (Exception cce) {
            final Class<?> srcType = sourceArray.getDescriptor().elementType;
            final Class<?> dstType = destinationArray.getDescriptor().elementType;
            if (srcType.equals(Object.class)) {
                throw new InvalidStoreException();
            } else {
                final ArrayElementType fromElementType = TypeUtils.elementTypeOf(srcType);
                final ArrayElementType toElementType = TypeUtils.elementTypeOf(dstType);
                throw new IncompatibleTypesException(Messages.format("sourceArray and destinationArray are of incompatible types " +
                        "(Types: source={0};  target={1})", fromElementType.typeName(), toElementType.typeName()));
            }
        }
    }

    /**
     * Bounds follow indexOfRange, with wrap used only to read them. The match test uses
     * EqualityComparer.Default, and a miss returns -1 directly.
     */
    public static <T> int indexOfGenericRange(final T[] array, final T value, final int start, final int count) {

        if (array == null) {
            throw new ImageException("array");
        }
        if (count < 0 || start < AbstractArray.wrap(array).getLowerBound(0) || start - 1 > AbstractArray.wrap(array).getUpperBound(0) - count) {
            throw new UnsupportedColorException(count < 0 ? "count" : "startIndex",
                    count < 0
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        int end = start + count;
        final EqualityComparer.Default<T> comparator = new EqualityComparer.Default<T>();
        for (int i = start; i < end; i++) {
            if (comparator.equals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the first length elements into toArray, cloning Copyable elements. Passing the same
     * array returns at once, so no self-copy happens.
     */
    public static <T> void copyConverted(final T[] fromArray, final T[] toArray, final int length) {

        if (fromArray == toArray) {
            return;
        }
        final boolean usingItemCloning =
                Copyable.class.isAssignableFrom(fromArray.getClass().getComponentType());
        if (usingItemCloning) {
            for (int i = 0; i < length; i++) {
                toArray[i] = (T) ((Copyable) fromArray[i]).clone3();
            }
        } else {
            System.arraycopy(fromArray, 0, toArray, 0, length);
        }
    }

    /**
     * Single-dimension shortcut for createArrayOf.
     */
    public static AbstractArray createArray(final ArrayElementType targetType, final int size) {
        return AbstractArray.createArrayOf(targetType, size);
    }

    /**
     * wrap returns null for null input through createHolder, so a null array gives a null list
     * without an exception.
     */
    public static <T> ContainerBox<T> asFixedList(final T[] array) {
        final AbstractArray wrapped = AbstractArray.wrap(array);
        return array == null ? null : AbstractArray.asFixedListView(wrapped);
    }

    /**
     * The list view holds the wrapper itself, so its writes reach the backing array.
     */
    public static <T> ContainerBox<T> asFixedListView(final AbstractArray array) {
        return new FixedSizeList<T>(array);
    }
}
