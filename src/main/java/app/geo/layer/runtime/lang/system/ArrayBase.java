/*
 * Wraps a plain Java array, possibly nested to several levels, in an ArrayBase. The wrapper offers
 * rank, per-dimension bounds, flat row-major indexing, cursors and fixed-size collection
 * operations, and the class adds static helpers to create, copy, clear, reverse, search and resize
 * arrays. createWrapper measures the array once into an immutable ArrayInfo holding rank, element
 * class, upper bounds and total count, then picks SingleDimArray or MultiDimArray. Reads and
 * writes go through getFlat/setFlat or getAtIndices/setAt, which resolve outer levels with an
 * object accessor and the last level with an accessor for the element class. Cursors from
 * newEnumerator must be advanced by hasNext before each next or setCurrent.
 */
package app.geo.layer.runtime.lang.system;

import app.geo.layer.runtime.lang.reflect.ClassUtil;
import app.geo.layer.core.runtime.base.reflect.ArrayAccessor;
import app.geo.layer.runtime.lang.types.RuntimeTypes;
import app.geo.layer.core.lang.base.ValueStruct;
import app.geo.layer.core.lang.common.Maths;
import app.geo.layer.core.runtime.base.exceptions.RankException;
import app.geo.layer.core.system.runtime.exceptions.InvalidStateException;
import app.geo.layer.imaging.internal.common.exceptions.ArgumentRangeException;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Base of every wrapper. Every lower bound is zero, so flat index k follows row-major storage
 * order.
 */
public abstract class ArrayBase implements PdfCollection.KeySet, PdfCollection.IndexedItems, PdfCollection.ItemSource, CloneSupport {

    /**
     * Shape of a wrapped array, computed once when the wrapper is built and shared by all reads,
     * writes and cursors.
     */
    static final class ArrayInfo {
        private final int rank;
        private final Class<?> elementType;
        /**
         * Holds each dimension's upper bound (length minus one), not the length; getLength adds
         * one back. Entries after an empty dimension stay -1, so getLength reports 0 for them.
         */
        private final int[] lengths;
        /**
         * Product of the measured lengths, or 0 as soon as any measured dimension is empty.
         */
        private final long totalLength;

        /**
         * Measures data as an array of the requested rank. With partiallyRank the walk over
         * component types stops at the rank-th level, so the element class may itself be an array
         * class: an int[][] wrapped with rank 1 gets element class int[]. Without partiallyRank
         * the walk goes down to the innermost non-array class. Throws when data is not an array or
         * has fewer levels than rank.
         */
        private ArrayInfo(Object data, int rank, boolean partiallyRank) {

            int realRank = 0;

            Class<?> currentDataClass = data.getClass().getComponentType();
            Class<?> elemType = null;
            while (currentDataClass != null) {

                realRank++;
                final Class<?> nextClass = currentDataClass.getComponentType();

                if (partiallyRank && realRank == rank) {
                    elemType = currentDataClass;
                    break;
                }

                elemType = currentDataClass;
                currentDataClass = nextClass;
            }

            if (realRank == 0)
                throw new PdfException("Array required");

            if (rank > realRank)
                throw new PdfException("Required arrays dimension doesn't match to actual", "rank");

            this.rank = rank;
            this.elementType = elemType;

            this.lengths = new int[rank];
            for (int k = 0; k < rank; ++k) {
                this.lengths[k] = -1;
            }

            // Walks the first element of every nested level to collect the lengths of each dimension.
            final ArrayAccessor arrayAccessor = ArrayAccessor.forObjects();
            final ArrayAccessor elemAccessor = ArrayAccessor.forClass(this.elementType);
            int k = 0;
            int lenProd = 1;
            // Only the first element at each level is measured, so the recorded shape assumes
            // every row matches it. Example int[2][3] with rank 2: level 0 has length 2, stores 1
            // and descends into data[0]; level 1 has length 3, stores 2, and the total becomes 6.
            // If a first element is null and partiallyRank is false, the loop ends and the array
            // is rejected as jagged.
            for (int len; data != null || partiallyRank; ) {
                // Levels before the last hold nested arrays and are measured with the object
                // accessor. The last level is measured with the element-class accessor, which also
                // covers primitive arrays.
                final boolean isArray = k < rank - 1;
                if (isArray) {
                    len = arrayAccessor.getLength(data);
                } else {
                    len = elemAccessor.getLength(data);
                }
                lenProd *= len;
                // One empty dimension makes the whole array empty. The remaining lengths entries
                // stay -1 and deeper levels are not visited.
                if (lenProd == 0) {
                    this.totalLength = lenProd;
                    return;
                }

                lengths[k] = len - 1;

                if (!isArray) {
                    this.totalLength = lenProd;
                    return;
                }

                data = ArrayBase.getElement(arrayAccessor, data, 0);
                k++;
            }
            throw new PdfException("Jagged array not expected", "array");
        }
    }

    /**
     * Holds the wrapped array, its shape and the accessor for its element class; subclasses add
     * only the indexing scheme.
     */
    static abstract class ArrayWrapper extends ArrayBase {

        private final Object data;
        private final ArrayInfo info;
        private final ArrayAccessor accessor;

        ArrayWrapper(Object data, int rank, boolean partiallyRank) {
            this(data, new ArrayInfo(data, rank, partiallyRank));
        }

        private ArrayWrapper(Object data, ArrayInfo info) {
            this.data = data;
            this.info = info;
            // The accessor is chosen once from the element class and serves the last level of
            // every read and write.
            this.accessor = ArrayAccessor.forClass(info.elementType);
        }

        @Override
        protected final ArrayAccessor getAccessor() {
            return accessor;
        }

        @Override
        public Iterator iterator() {
            return super.itemIterator();
        }

        @Override
        protected final ArrayInfo getInfo() {
            return info;
        }

        @Override
        protected final Object getData() {
            return data;
        }
    }

    /**
     * Wrapper for rank 2 or more. Flat index k is split into row-major indices, so the last
     * dimension varies fastest.
     */
    static final class MultiDimArray extends ArrayWrapper {

        private MultiDimArray(Object data, int rank, boolean partiallyRank) {
            super(data, rank, partiallyRank);
        }

        /**
         * Splits k by repeated division, starting from the last dimension. For shape [2][3] and k
         * = 4: idx[1] = 4 % 3 = 1 and k becomes 1, then idx[0] = 1 % 2 = 1, giving (1, 1).
         */
        private int[] flatToIndices(int k) {
            final ArrayInfo ai = getInfo();
            final int[] idx = new int[ai.rank];
            for (int m = ai.rank - 1; m >= 0; --m) {
                final int lLen = getLength(m);
                idx[m] = k % lLen;
                k /= lLen;
            }
            return idx;
        }

        @Override
        protected final void setFlat(Object value, int k) {
            // Goes through the base setAt, which applies the null-to-default and widening checks
            // before storing at the computed indices.
            setAt(value, flatToIndices(k));
        }

        @Override
        protected final ArrayCursor newEnumerator(int index, int len) {
            return new MultiDimCursor(this, index, len);
        }

        /**
         * Descends one level per index, using the object accessor for outer levels and the element
         * accessor only for the last.
         */
        @Override
        protected final Object getAtIndices(int... indices) {
            final ArrayInfo ai = getInfo();
            final Object data = getData();

            if (ai.rank != indices.length)
                throw new PdfException("Indices length does not match the array rank.");

            Object obj = data;
            for (int k = 0; k < indices.length; ++k) {
                final ArrayAccessor accessor = k == indices.length - 1 ? getAccessor() : ArrayAccessor.forObjects();
                obj = ArrayBase.getElement(accessor, obj, indices[k]);
            }
            return obj;
        }

        @Override
        protected final Object getFlat(int k) {
            return getAtIndices(flatToIndices(k));
        }
    }

    /**
     * Wrapper for rank 1, where the flat index is the storage index.
     */
    static final class SingleDimArray extends ArrayWrapper {

        private SingleDimArray(Object data, boolean partiallyRank) {
            super(data, 1, partiallyRank);
        }

        /**
         * Applies the same checks as the base setAt but skips the descent, since there is only one
         * level. A null stored into a primitive array becomes that type's default. A value whose
         * class ClassUtil.canWiden rejects throws when the element class is primitive or has a
         * primitive form; other element classes leave type checking to the store itself.
         */
        @Override
        protected final void setAt(Object value, int... indices) {

            final int idx = indices[0];
            final Class<?> elementType = getInfo().elementType;

            if (value == null && elementType.isPrimitive()) {
                value = RuntimeTypes.defaultValue(elementType);
            }

            if (value != null
                    && !ClassUtil.canWiden(value.getClass(), elementType)
                    && (elementType.isPrimitive() || ClassUtil.getPrimitiveType(elementType) != null))
                throw new PdfException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");

            try {
                setElement(getAccessor(), getData(), idx, value);
            } catch (ArgumentRangeException es) {
                throw es;
            } catch (Exception ex) {
                throw new ElementCastException("Cannot save value in this array");
            }
        }

        @Override
        protected final void setFlat(Object value, int k) {
            setAt(value, k);
        }

        @Override
        protected final ArrayCursor newEnumerator(int index, int len) {
            return new SingleDimCursor(this, index, len);
        }

        @Override
        protected final Object getAtIndices(int... indices) {
            final Object data = getData();
            final int index = indices[0];
            final ArrayAccessor accessor = getAccessor();
            return ArrayBase.getElement(accessor, data, index);
        }

        @Override
        protected final Object getFlat(int k) {
            return getAtIndices(k);
        }
    }

    /**
     * Cursor that can also overwrite the element it currently points to.
     */
    interface ArrayCursor extends PdfCollection.PdfItem, CloneSupport, Cloneable {

        void setCurrent(Object d);
    }

    /**
     * Exchanges two elements by flat index; reverseRange uses it for backing arrays that are not
     * Object[].
     */
    interface IndexSwapper {

        void swap(int first, int second);
    }

    /**
     * Cursor over a flat range of a multi-dimensional array. It keeps the position both as a flat
     * count and as per-dimension indices, stepping the indices like an odometer.
     */
    static final class MultiDimCursor implements ArrayCursor, PdfCollection.PdfItem, CloneSupport, Cloneable {

        private final ArrayBase array;
        private int startIndex;
        /**
         * Flat position; it is startIndex - 1 before the first hasNext.
         */
        private int currentIndex;
        /**
         * Last flat position in the range, inclusive.
         */
        private int endIndex;
        private boolean ended;
        /**
         * Per-dimension position of the current element, kept in step with currentIndex by
         * hasNext.
         */
        private int[] indices;

        MultiDimCursor(ArrayBase array, int startIndex, int length) {

            this.array = array;
            this.startIndex = startIndex;
            this.endIndex = startIndex + length - 1;
            this.indices = new int[array.getRank()];

            reset();
        }

        /**
         * Copy constructor used by clone. indices is copied so the clone advances independently,
         * while the wrapped array is shared.
         */
        private MultiDimCursor(MultiDimCursor cursor) {

            array = cursor.array;
            startIndex = cursor.startIndex;
            endIndex = cursor.endIndex;
            currentIndex = cursor.currentIndex;
            ended = cursor.ended;
            indices = cursor.indices.clone();
        }

        /**
         * Rejects access before the first hasNext and after the range is exhausted.
         */
        private void checkState() {

            if (currentIndex < startIndex)
                throw new InvalidStateException("Enumeration has not started");

            if (ended)
                throw new InvalidStateException("Enumeration has already ended");
        }

        @Override
        public final void setCurrent(Object d) {

            checkState();
            // Writes by indices, so the base setAt checks apply.
            array.setAt(d, indices);
        }

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            return new MultiDimCursor(this);
        }

        @Override
        public final boolean hasNext() {

            if (ended)
                return false;

            if (++currentIndex > endIndex) {
                ended = true;
            } else {

                int k = array.getRank() - 1;
                indices[k]++;

                // Walks from the last dimension toward the first, so each carry is checked at the
                // next lower dimension in the same pass.
                while (k >= 0) {

                    final int ubound = array.getUpperBound(k);
                    if (indices[k] > ubound) {
                        if (k == 0) {
                            ended = true;
                            indices[0] = array.getLowerBound(0);
                            break;
                        } else {
                            for (int m = k, n = array.getRank(); m < n; ++m) {
                                indices[m] = array.getLowerBound(m);
                            }
                            indices[k - 1] += 1;
                        }
                    }

                    --k;
                }
            }

            return !ended;
        }

        @Override
        public final Object next() {
            // Does not advance; repeated calls return the same element until hasNext moves on.
            checkState();
            return array.getAtIndices(indices);
        }

        @Override
        public final void remove() {
            // The array has a fixed size, so removal is always refused.
            throw new Maths("Collection was of a fixed size.");
        }

        @Override
        public final void reset() {

            // A one-element array holds the running quotient while the start is divided down
            // dimension by dimension.
            final int[] tmp = {startIndex};

            currentIndex = tmp[0] - 1;

            int totalLen = 1;
            for (int k = array.getRank() - 1; k >= 0; --k) {
                final int len = array.getLength(k);
                indices[k] = tmp[0] % len;
                tmp[0] /= len;
                totalLen *= len;
            }

            totalLen *= array.getLength(indices.length - 1);
            indices[indices.length - 1] -= 1;

            // An empty array or a zero-length range leaves the cursor ended before any element is
            // read.
            ended = totalLen == 0 || startIndex > endIndex;
        }
    }

    /**
     * Cursor over a flat range of a one-dimensional array; it tracks only the flat position.
     */
    static final class SingleDimCursor implements ArrayCursor {

        private final ArrayBase array;
        private int startIndex;
        private int currentIndex;
        private int endIndex;
        private boolean ended;

        public SingleDimCursor(ArrayBase array, int startIndex, int length) {
            this.array = array;
            this.startIndex = startIndex;
            // A length of 0 gives endIndex = startIndex - 1, so reset marks the cursor ended at
            // once.
            this.endIndex = startIndex + length - 1;
            reset();
        }

        private SingleDimCursor(SingleDimCursor cursor) {
            this.array = cursor.array;
            this.startIndex = cursor.startIndex;
            this.currentIndex = cursor.currentIndex;
            this.endIndex = cursor.endIndex;
            this.ended = cursor.ended;
        }

        private void checkState() {

            if (currentIndex < startIndex)
                throw new InvalidStateException("Enumeration has not started.");

            if (ended)
                throw new InvalidStateException("Enumeration has already ended");
        }

        @Override
        public final void setCurrent(Object d) {
            checkState();
            // Writes at the flat position through setFlat.
            array.setFlat(d, currentIndex);
        }

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            return new SingleDimCursor(this);
        }

        @Override
        public final boolean hasNext() {
            if (!ended) {
                ++currentIndex;
                ended = currentIndex > endIndex;
            }
            return !ended;
        }

        @Override
        public final Object next() {
            checkState();
            // Reads the current position without advancing.
            return array.getFlat(currentIndex);
        }

        @Override
        public final void remove() {
            throw new Maths("Collection was of a fixed size.");
        }

        @Override
        public final void reset() {
            // Places the cursor one before the start, so the first hasNext selects startIndex.
            currentIndex = startIndex - 1;
            ended = startIndex > endIndex;
        }
    }

    /**
     * Returns null for null data. rank must be positive; rank 1 gives a SingleDimArray and higher
     * ranks a MultiDimArray.
     */
    public static ArrayBase wrap(Object data, int rank, boolean partiallyRank) {
        return createWrapper(data, rank, partiallyRank);
    }

    /**
     * Without partial rank, the element class comes from the innermost non-array level.
     */
    public static ArrayBase wrapRanked(Object data, int rank) {
        return wrap(data, rank, false);
    }

    /**
     * Wraps data with rank 1 and without partial rank.
     */
    public static ArrayBase asArray(Object data) {
        return wrapRanked(data, 1);
    }

    /**
     * Creates a zero-based rectangular array whose element class comes from dataType, with one
     * length per dimension. More than 32 dimensions and a void element type are refused before
     * buildArray checks each length.
     */
    public static ArrayBase newArray(RuntimeType dataType, int... lengths) {
        if (dataType == null)
            throw new NullArgumentException("elementType");

        if (lengths == null)
            throw new NullArgumentException("lengths");

        if (lengths.length > 32)
            throw new DimensionLimitException("Array has too many dimensions.");

        if (dataType.isSame(RuntimeTypes.typeOf(void.class)))
            throw new Maths("Array type can not be void");

        return buildArray(dataType, lengths, null);
    }

    public static ArrayBase newArrayOf(final RuntimeType elementType, final int length) {
        return newArray(elementType, length);
    }

    /**
     * Copies length elements from the start of source into the start of destination; all range and
     * type checks are left to copyRange.
     */
    public static void copy(ArrayBase sourceArray, ArrayBase destinationArray, int length) {
        if (sourceArray == null)
            throw new NullArgumentException("sourceArray");

        if (destinationArray == null)
            throw new NullArgumentException("destinationArray");

        copyRange(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Returns the wrapped Java array object itself, so changes through either reference show
     * through the other.
     */
    public static Object unwrap(ArrayBase array) {
        if (array == null)
            throw new NullArgumentException("array is null");

        return array.getData();
    }

    /**
     * Searches the whole array; its length is found by wrapping it as one-dimensional.
     */
    public static <T> int indexOf(T[] dst, T value) {
        if (dst == null) {
            throw new NullArgumentException("array");
        }

        return indexOfRange(dst, value, 0, asArray(dst).getTotalLength());
    }

    /**
     * Returns the first index in [startIndex, startIndex + dstLen) whose element the default
     * comparer finds equal to value, or -1 if there is none. The bound test rejects ranges past
     * the end. For length 5 (upper bound 4), start 3 with count 2 passes because 2 > 2 is false;
     * start 4 with count 2 fails because 3 > 2.
     */
    public static <T> int indexOfRange(T[] dst, T value, int startIndex, int dstLen) {
        if (dst == null) {
            throw new NullArgumentException("array");
        }

        if (dstLen < 0 || startIndex < asArray(dst).getLowerBound(0) || startIndex - 1 > asArray(dst).getUpperBound(0) - dstLen) {
            throw new ArgumentRangeException(dstLen < 0 ? "count" : "startIndex", (dstLen < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection."));
        }

        // From here dstLen holds the exclusive end index.
        dstLen += startIndex;
        final PdfCollection.Generics.EqualityComparer comparer = new PdfCollection.Generics.EqualityComparer.DefaultComparer<>();
        for (; startIndex < dstLen; ++startIndex) {

            if (comparer.areEqual(dst[startIndex], value)) {
                return startIndex;
            }
        }

        return -1;
    }

    /**
     * array is a one-slot holder whose slot 0 is replaced by the resized array, so callers see the
     * new array through it. A null slot gets a new array of the holder's inner element type; an
     * equal length leaves the slot untouched.
     */
    public static <T> void resize(T[][] array, int newLength) {

        if (newLength < 0)
            throw new ArgumentRangeException("Non-negative number required.");

        if (array[0] == null) {
            array[0] = (T[]) unwrap(newArrayOf(RuntimeTypes.typeOf(array.getClass().getComponentType().getComponentType()), newLength));
            return;
        }

        final int arrayLength = array[0].length;
        if (arrayLength == newLength)
            return;

        // Counts the element class itself plus each array level inside it, so dimension is at
        // least 1. The slot is then wrapped with partial rank, which keeps its component class as
        // the element class.
        Class<?> dataType = array[0].getClass().getComponentType();
        int dimension = 0;
        while (dataType != null) {
            dimension++;
            dataType = dataType.getComponentType();
        }

        // Builds the new array from the current array's component class, so element classes match
        // for the copy.
        final ArrayBase tmp = newArrayOf(RuntimeTypes.typeOf(array[0].getClass().getComponentType()), newLength);
        if (arrayLength != 0) {
            // Copies min(newLength, old length) elements. Shrinking from 5 to 3 keeps elements 0
            // to 2; growing to 8 leaves slots 5 to 7 as newArrayOf created them.
            copyFast(wrap(array[0], 1, dimension > 0), 0, tmp, 0, MathHelper.min(newLength, arrayLength));
        }

        array[0] = (T[]) unwrap(tmp);
    }

    /**
     * Validates the ranges, then tries three strategies in order. First, System.arraycopy for
     * rank-1 arrays of copy-compatible element classes that are not ValueStruct. Second, a staged
     * copy through a temporary array when both wrappers share one backing array and the ranges
     * overlap. Otherwise, an element-by-element copy. Indices are flat, so for rank above 1 the
     * copy follows row-major order.
     */
    public static void copyRange(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray, int destinationIndex, int length) {

        if (sourceArray == null)
            throw new NullArgumentException("sourceArray");

        if (destinationArray == null)
            throw new NullArgumentException("destinationArray");

        if (length < 0)
            throw new ArgumentRangeException("length", "Non-negative number required.");

        if (sourceIndex < 0)
            throw new ArgumentRangeException("sourceIndex", "Non-negative number required.");

        if (destinationIndex < 0)
            throw new ArgumentRangeException("destinationIndex", "Non-negative number required.");

        // Checks that sourceIndex + length stays within the total length, written as a
        // subtraction.
        if (sourceIndex > sourceArray.getTotalLength() - length)
            throw new PdfException("length");

        if (destinationIndex > destinationArray.getTotalLength() - length)
            throw new PdfException(TextHelper.concat("Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"), TextHelper.EMPTY);

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        final Class<?> sourceElementType = sourceArray.getInfo().elementType;
        final Class<?> destinationElementType = destinationArray.getInfo().elementType;
        // ValueStruct elements are cloned with cloneValue so the destination does not share them
        // with the source. This keeps them off the reference-copying fast path.
        final boolean constrained = ValueStruct.class.isAssignableFrom(sourceElementType);
        if (!constrained
                && sourceArray.getRank() == 1
                && copyFast(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        final Object realSourceArray = unwrap(sourceArray);
        final Object realDestArray = unwrap(destinationArray);
        // A forward element-by-element copy within one array would overwrite source elements
        // before reading them when the destination lies after the source. Overlapping ranges are
        // therefore first copied out to a temporary array.
        if (ObjectHelper.referenceEquals(realSourceArray, realDestArray)
                && overlaps(sourceIndex, destinationIndex, length)) {

            final ArrayBase tmp = newArrayOf(RuntimeTypes.typeOf(sourceElementType), length);
            copyElements(sourceArray, sourceIndex, tmp, 0, length, constrained);
            // Passes false because the values in tmp were already cloned, so each ValueStruct is
            // cloned exactly once.
            copyElements(tmp, 0, destinationArray, destinationIndex, length, false);
            return;
        }

        copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, constrained);
    }

    /**
     * Sets each element in the range to the element class's default through a cursor, so it works
     * for any rank. index is made relative to the lower bound (zero), and the range must fit in
     * the total length.
     */
    public static void clearRange(ArrayBase array, int index, int length) {

        if (array == null)
            throw new NullArgumentException("array");

        if (length < 0)
            throw new IndexBoundsException("Non-negative number required.");

        index = index - array.getLowerBound(0);
        if (index < 0)
            throw new IndexBoundsException("index < lower bound");

        if (index > array.getTotalLength() - length)
            throw new IndexBoundsException("index + length > size");

        final ArrayCursor enumerator = array.newEnumerator(index, length);
        final Class<?> elementType = array.getInfo().elementType;
        while (enumerator.hasNext()) {
            enumerator.setCurrent(RuntimeTypes.defaultValue(elementType));
        }
    }

    /**
     * Reverses the whole first dimension; reverseRange refuses arrays of rank above 1.
     */
    public static void reverseAll(ArrayBase array) {

        if (array == null)
            throw new NullArgumentException("array");

        reverseRange(array, array.getLowerBound(0), array.getLength(0));
    }

    /**
     * Reverses the range in place by swapping from both ends toward the middle. Index 0 with
     * length 5 swaps (0, 4) and (1, 3) and leaves 2 in place; a length of 0 or 1 swaps nothing.
     */
    public static void reverseRange(ArrayBase array, int index, int length) {

        if (array == null)
            throw new NullArgumentException("array");

        if (array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (index < array.getLowerBound(0)
                || length < 0) {
            throw new ArgumentRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
        }

        if (index > array.getUpperBound(0) + 1 - length)
            throw new PdfException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        int startIdx = index;
        int endIdx = length + startIdx - 1;

        final IndexSwapper swapper;

        final Object rawArray = unwrap(array);
        final Object[] objectArray;
        // Object[] backing arrays are swapped directly in the raw array. Other backing arrays,
        // such as primitive ones, fall through to the swapper loop below.
        if (rawArray instanceof Object[]) {
            objectArray = (Object[]) rawArray;
        } else {
            objectArray = null;
        }

        if (objectArray != null) {
            while (startIdx < endIdx) {
                final Object old = objectArray[startIdx];
                objectArray[startIdx] = objectArray[endIdx];
                objectArray[endIdx] = old;
                ++startIdx;
                --endIdx;
            }
            return;
        }
        if (unwrap(array) instanceof Object[]) {
            swapper = new ObjectArraySwapper(array);
        } else {
            swapper = new ElementSwapper(array);
        }

        while (startIdx < endIdx) {
            swapper.swap(startIdx, endIdx);
            ++startIdx;
            --endIdx;
        }
    }

    /**
     * Swaps directly in the backing Object[]; callers must pass a wrapper backed by Object[].
     */
    static void swapObjectElements(ArrayBase array, int first, int second) {
        final Object rawArray = unwrap(array);
        final Object[] objectArray;
        if (rawArray instanceof Object[]) {
            objectArray = (Object[]) rawArray;
        } else {
            objectArray = null;
        }
        final Object old = objectArray[first];
        objectArray[first] = objectArray[second];
        objectArray[second] = old;
    }

    /**
     * Swaps by flat index through the wrapper's own accessors, so it does not depend on the
     * backing array's element class. getByIndex also requires rank 1 and an in-bounds index.
     */
    static void swapElements(ArrayBase array, int first, int second) {
        final Object old = array.getFlat(first);
        array.setFlat(array.getByIndex(second), first);
        array.setFlat(old, second);
    }

    /**
     * Replaces every element that reads as null with RuntimeTypes.defaultValue for the element
     * class. When that default is null there is nothing to store, so it returns at once. The first
     * element receives def, and each later element gets its own call to defaultValue.
     */
    public void fillDefaults() {

        final ArrayCursor enumerator = newEnumerator(0, getTotalLength());
        final Class<?> elementType = getInfo().elementType;
        final Object def = RuntimeTypes.defaultValue(elementType);
        if (def == null)
            return;

        // Calls hasNext before next, as the cursor requires.
        if (enumerator.hasNext() && enumerator.next() == null)
            enumerator.setCurrent(def);

        while (enumerator.hasNext()) {

            final Object d = RuntimeTypes.defaultValue(elementType);
            if (enumerator.next() == null) {
                enumerator.setCurrent(d);
            }
        }
    }

    private static ArrayWrapper createWrapper(Object data, int rank, boolean partiallyRank) {

        // Null data yields null rather than an exception.
        if (data == null)
            return null;

        if (rank <= 0)
            throw new PdfException("Incorrect dimension of array", "rank");

        if (rank == 1)
            return new SingleDimArray(data, partiallyRank);

        return new MultiDimArray(data, rank, partiallyRank);
    }

    /**
     * Builds a zero-based array. It checks the lengths, creates the Java array with
     * java.lang.reflect.Array (a rectangular nested array when there is more than one length),
     * wraps it with rank equal to lengths.length, then fills null slots with defaults. lowerBounds
     * must be null.
     */
    private static ArrayBase buildArray(RuntimeType dataType, int[] lengths, int[] lowerBounds) {

        if (lowerBounds != null) {
            throw new NotImplementedException("Not implemented yet");
        }

        if (lengths == null)
            throw new NullArgumentException("lengths");

        if (lengths.length <= 0)
            throw new PdfException("Arrays must contain >= 1 elements.");

        if (lengths.length > 32)
            throw new DimensionLimitException("Array has too many dimensions.");

        for (int k = 0; k < lengths.length; ++k) {
            if (lengths[k] < 0)
                throw new ArgumentRangeException("lengths[" + k + "]", "Non-negative number required.");
        }

        // Counts the array levels inside dataType's class: 0 for String, 1 for int[]. When the
        // class is itself an array class, the wrapper uses partial rank, so the element class
        // stays that array class rather than the innermost type.
        Class<?> realType = dataType.getJavaClass().getComponentType();
        int dimension = 0;
        while (realType != null) {
            dimension++;
            realType = realType.getComponentType();
        }

        ArrayBase array = wrap(lengths.length > 1 ? Array.newInstance(dataType.getJavaClass(), lengths) : Array.newInstance(dataType.getJavaClass(), lengths[0]), lengths.length, dimension > 0);
        array.fillDefaults();

        return array;
    }

    /**
     * Maps Java's out-of-bounds error to ArgumentRangeException and a wrong-type store to
     * ElementCastException.
     */
    private static void setElement(ArrayAccessor accessor, Object data, int index, Object value) {
        try {
            accessor.set(data, index, value);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArgumentRangeException("index is outside the range of valid indexes for the current Array", e);
        } catch (ArrayStoreException e) {
            throw new ElementCastException(e.getMessage());
        }
    }

    /**
     * Maps Java's out-of-bounds error to IndexBoundsException.
     */
    private static Object getElement(ArrayAccessor accessor, Object data, int index) {
        try {
            return accessor.get(data, index);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexBoundsException("index is outside the range of valid indexes for the current Array", e);
        }
    }

    /**
     * True when [s, s + l) and [d, d + l) intersect with different starts. Equal starts return
     * false, and an in-place copy then loses nothing. Example s = 0, d = 2, l = 4: 0 < 2 and 4 >
     * 2, so true.
     */
    private static boolean overlaps(int s, int d, int l) {
        return s < d && s + l > d || d < s && d + l > s;
    }

    /**
     * Uses System.arraycopy when ClassUtil reports the element classes compatible and returns
     * whether it did. arraycopy works on the backing arrays, so the indices are storage indices of
     * the first level.
     */
    private static boolean copyFast(ArrayBase src, int srcIndex, ArrayBase dest, int dstIndex, int length) {

        final Class<?> sourceElemType = src.getInfo().elementType;
        final Class<?> destElemType = dest.getInfo().elementType;

        if (ClassUtil.isArrayCopyCompatible(sourceElemType, destElemType)) {
            System.arraycopy(unwrap(src), srcIndex, unwrap(dest), dstIndex, length);
            return true;
        }

        return false;
    }

    /**
     * Copies element by element through getFlat/setFlat, cloning ValueStruct values when
     * constrained is true. Any failure is reported as a type mismatch: ElementCastException when
     * the source element class is Object, otherwise ArrayTypeMismatchException naming both types.
     * Elements copied before the failure stay in place.
     */
    private static void copyElements(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray, int destinationIndex, int length, boolean constrained) {
        try {
            if (!constrained) {
                for (int k = 0; k < length; ++k) {
                    destinationArray.setFlat(sourceArray.getFlat(sourceIndex + k), destinationIndex + k);
                }
            } else {
                for (int k = 0; k < length; ++k) {
                    ValueStruct constrainedValue = (ValueStruct) sourceArray.getFlat(sourceIndex + k);
                    destinationArray.setFlat(constrainedValue.cloneValue(), destinationIndex + k);
                }
            }
        } catch (Exception e) {
            final Class<?> sourceElementType = sourceArray.getInfo().elementType;
            final Class<?> targetElementType = destinationArray.getInfo().elementType;

            if (sourceElementType.equals(Object.class)) {
                throw new ElementCastException();
            }

            final RuntimeType sourceType = RuntimeTypes.typeOf(sourceElementType);
            final RuntimeType targetType = RuntimeTypes.typeOf(targetElementType);

            throw new ArrayTypeMismatchException(TextHelper.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                                           sourceType.getFullName(),
                                           targetType.getFullName()));
        }
    }

    /**
     * Private, so only the nested wrappers can extend ArrayBase.
     */
    private ArrayBase() {
    }

    /**
     * General write for any rank. A null into a primitive array becomes the type's default, and
     * unwidenable values are refused for primitive or primitive-backed element classes. The outer
     * indices select the innermost array and the last index selects the slot. Range errors pass
     * through; other store failures become ElementCastException.
     */
    protected void setAt(Object value, int... indices) {
        final Class<?> elementType = getInfo().elementType;

        if (value == null && elementType.isPrimitive()) {
            value = RuntimeTypes.defaultValue(elementType);
        }

        if (value != null
                && !ClassUtil.canWiden(value.getClass(), elementType)
                && (elementType.isPrimitive() || ClassUtil.getPrimitiveType(elementType) != null))
            throw new PdfException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");

        Object data = getData();
        final int len = indices.length - 1;
        for (int k = 0; k < len; ++k) {
            data = getElement(ArrayAccessor.forObjects(), data, indices[k]);
        }
        try {
            setElement(getAccessor(), data, indices[len], value);
        } catch (ArgumentRangeException es) {
            throw es;
        } catch (Exception ex) {
            throw new ElementCastException("Cannot save value in this array");
        }
    }

    /**
     * Descends through all indices but the last with the object accessor, then reads with the
     * element accessor; indices must hold at least one value.
     */
    protected Object getAtIndices(int... indices) {
        Object data = getData();
        final int len = indices.length - 1;
        for (int k = 0; k < len; ++k) {
            data = getElement(ArrayAccessor.forObjects(), data, indices[k]);
        }
        return getElement(getAccessor(), data, indices[len]);
    }

    /**
     * Flat writes are supported only by the rank-specific wrappers, which override this.
     */
    protected void setFlat(Object value, int k) {
        throw new InvalidStateException("Array was not a one-dimensional array.");
    }

    /**
     * Reads the first level directly, which fits one-dimensional data; MultiDimArray overrides it.
     */
    protected Object getFlat(int k) {
        return getElement(getAccessor(), getData(), k);
    }

    protected abstract ArrayInfo getInfo();

    protected abstract ArrayAccessor getAccessor();

    protected abstract Object getData();

    protected abstract ArrayCursor newEnumerator(int index, int len);

    @Override
    public boolean isFixedSize() {
        return true;
    }

    @Override
    public PdfCollection.PdfItem itemIterator() {
        return newEnumerator(0, getTotalLength());
    }

    @Override
    public Iterator iterator() {
        return itemIterator();
    }

    @Override
    public Object getItem(int index) {
        if (index >= getTotalLength() || index < 0)
            throw new ArgumentRangeException("index");

        if (getRank() > 1)
            throw new PdfException("Only single dimension arrays are supported.");

        return getFlat(index);
    }

    @Override
    public void setItem(int index, Object value) {
        if (index >= getTotalLength() || index < 0)
            throw new ArgumentRangeException("index");

        if (getRank() > 1)
            throw new PdfException("Only single dimension arrays are supported.");

        setFlat(value, index);
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public int addItem(Object value) {
        throw new Maths("Collection was of a fixed size.");
    }

    @Override
    public void insertItem(int i, Object value) {
        throw new Maths("Collection was of a fixed size.");
    }

    @Override
    public void removeItem(Object value) {
        throw new Maths("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(int index) {
        throw new Maths("Collection was of a fixed size.");
    }

    @Override
    public void clear() {
        ArrayBase.clearRange(this, getLowerBound(0), getTotalLength());
    }

    @Override
    public boolean contains(Object value) {

        if (getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");

        for (int indx = 0, length = getTotalLength(); indx < length; ++indx) {
            final Object d = getFlat(indx);
            if (ObjectHelper.areEqual(d, value))
                return true;
        }

        return false;
    }

    /**
     * indices must have exactly one entry per dimension.
     */
    public Object getAt(int... indices) {

        if (indices == null)
            throw new NullArgumentException("indices");

        if (getRank() != indices.length)
            throw new PdfException("The number of dimensions in the current Array is not equal to the number of elements in indices");

        return getAtIndices(indices);
    }

    /**
     * Adds one to the stored upper bound, so a dimension after an empty one reads 0.
     */
    public int getLength(int dim) {
        if (dim < 0)
            throw new IndexBoundsException("dimension is less than zero");

        if (dim >= getRank())
            throw new IndexBoundsException("dimension is equal to or greater than Rank");

        return getInfo().lengths[dim] + 1;
    }

    public Object getByIndex(int index) {
        if (getRank() != 1)
            throw new PdfException("Array was not a one-dimensional array.");

        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexBoundsException("index is outside the range of valid indexes for the current Array");

        return getFlat(index);
    }

    /**
     * Bounds are zero-based in every dimension; only dim itself is checked.
     */
    public int getLowerBound(int dim) {
        if (dim < 0)
            throw new IndexBoundsException("dimension is less than zero");

        if (dim >= getRank())
            throw new IndexBoundsException("dimension is equal to or greater than Rank");

        return 0;
    }

    public int getRank() {
        return getInfo().rank;
    }

    /**
     * Narrows the stored long count to int.
     */
    public int getTotalLength() {
        return (int) getInfo().totalLength;
    }

    @Override
    public int size() {
        return getTotalLength();
    }

    /**
     * Read straight from ArrayInfo; an unmeasured dimension after an empty one gives -1.
     */
    public int getUpperBound(int dim) {

        if (dim < 0)
            throw new IndexBoundsException("dimension is less than zero");

        if (dim >= getRank())
            throw new IndexBoundsException("dimension is equal to or greater than Rank");

        return getInfo().lengths[dim];
    }

    /**
     * Checks rank and bounds, then makes the index relative to the lower bound before setFlat.
     */
    public void setOneDim(Object value, int index) {
        if (getRank() != 1)
            throw new PdfException("Array was not a one-dimensional array.");

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexBoundsException("index is outside the range of valid indexes for the current Array");
        }
        setFlat(value, index - getLowerBound(0));
    }

    @Override
    public void copyTo(ArrayBase destinationArray, int index) {

        if (destinationArray == null) {
            throw new NullArgumentException("array");
        }

        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (getLength(0) + index > destinationArray.getLowerBound(0) + destinationArray.getLength(0)) {
            throw new PdfException(TextHelper.concat("Destination array was not long ", "enough. Check destIndex and length, and the array's ", "lower bounds."));
        }

        if (destinationArray.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < 0) {
            throw new ArgumentRangeException("index", "Non-negative number required.");
        }

        ArrayBase.copyRange(this, getLowerBound(0), destinationArray, index, getLength(0));
    }

    @Override
    public Object cloneInstance() {

        if (getRank() > 1) {
            throw new NotImplementedException();
        }

        final ArrayInfo arrayInfo = getInfo();

        final ArrayBase newArray = newArrayOf(RuntimeTypes.typeOf(arrayInfo.elementType), (int) arrayInfo.totalLength);
        copyTo(newArray, 0);

        return newArray;
    }
}
