package app.geo.layer.runtime.lang.system;

import app.geo.layer.core.lang.common.PdfCollection.generic.GenericComparer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * The collection types of the runtime.
 */
public final class PdfCollection {
    private PdfCollection() {
    }

    /**
     * A collection with a size, that copies its items into an array from a given index and
     * gives the object its changes synchronize on.
     */
    public interface KeySet<T> extends Iterable<T> {
        int size();

        /**
         * The object to lock on to change the collection; the collection itself unless it says
         * otherwise.
         */
        default Object getSyncRoot() {
            return this;
        }

        void copyTo(ArrayBase array, int index);

        /**
         * An enumerator over the items the iterator gives.
         */
        default PdfItem getEnumerator() {
            return new SupplierItem(this::iterator);
        }
    }

    /**
     * A list whose items are read and changed by position.
     */
    public interface IndexedItems {
        boolean isFixedSize();

        Object getItem(int index);

        void setItem(int index, Object value);

        int addItem(Object value);

        void insertItem(int index, Object value);

        void removeItem(Object value);

        void removeAt(int index);

        void clear();

        boolean contains(Object value);
    }

    /**
     * A source of items; itemIterator gives them.
     */
    public interface ItemSource {
        PdfItem itemIterator();
    }

    /**
     * An iterator over a collection's items; reset starts it again from the first.
     */
    public interface PdfItem extends Iterator<Object> {
        void reset();
    }

    /**
     * Equality comparers.
     */
    public static final class Generics {
        private Generics() {
        }

        /**
         * Tells whether two values are equal.
         */
        public interface EqualityComparer<T> {
            boolean areEqual(T a, T b);

            /**
             * Equal when both are null or a equals b.
             */
            final class DefaultComparer<T> implements EqualityComparer<T> {
                @Override
                public boolean areEqual(T a, T b) {
                    return Objects.equals(a, b);
                }
            }
        }
    }

    /**
     * A collection that gives its size, the object it stands for and an iterator over its items;
     * it is iterated through its enumerator.
     */
    @SuppressWarnings("rawtypes")
    public interface ObjectCollection extends Iterable {
        int size();

        Object self();

        PdfItem enumerator();

        @Override
        default Iterator iterator() {
            return enumerator();
        }
    }

    /**
     * A collection whose enumerator gives its items.
     */
    public interface Container<T> {
        PdfItem getEnumerator();
    }

    /**
     * A map whose entries are added and read by key.
     */
    public interface Dictionary {
        void add(Object key, Object value);

        Object get(Object key);

        boolean contains(Object key);
    }

    /**
     * An enumerator over a map's entries, giving the key and value of the current one.
     */
    public interface DictionaryEnumerator extends PdfItem {
        Object getKey();

        Object getValue();

        DictionaryEntry getEntry();
    }

    /**
     * Gives the hash code of a key.
     */
    public interface HashCodeProvider {
        int getHashCode(Object key);
    }

    /**
     * Hashes a key by its own hashCode; null hashes to 0.
     */
    public static final class StandardHashCodeProvider implements HashCodeProvider {
        private static final StandardHashCodeProvider DEFAULT = new StandardHashCodeProvider();

        public static StandardHashCodeProvider getDefault() {
            return DEFAULT;
        }

        @Override
        public int getHashCode(Object key) {
            return key == null ? 0 : key.hashCode();
        }
    }

    /**
     * Orders values by their natural order; equal values compare as 0 and null comes first.
     */
    public static final class StandardComparer implements Comparator<Object> {
        private static final StandardComparer DEFAULT = new StandardComparer();

        public static StandardComparer getDefault() {
            return DEFAULT;
        }

        @Override
        public int compare(Object a, Object b) {
            if (Objects.equals(a, b)) {
                return 0;
            }
            return GenericComparer.getDefault().compare(a, b);
        }
    }

    /**
     * A key with its value, as a map's iterator gives them.
     */
    public static final class DictionaryEntry {
        private final Object key;
        private final Object value;

        public DictionaryEntry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * Iterates what the supplier's iterators give; reset takes a new one.
     */
    private static final class SupplierItem implements PdfItem {
        private final Supplier<Iterator<?>> items;
        private Iterator<?> current;

        SupplierItem(Supplier<Iterator<?>> items) {
            this.items = items;
            this.current = items.get();
        }

        @Override
        public boolean hasNext() {
            return current.hasNext();
        }

        @Override
        public Object next() {
            return current.next();
        }

        @Override
        public void reset() {
            current = items.get();
        }
    }

    /**
     * A key set over a Java collection.
     */
    private static final class CollectionKeySet implements KeySet<Object> {
        private final Collection<Object> items;
        private final Object syncRoot;

        CollectionKeySet(Collection<Object> items, Object syncRoot) {
            this.items = items;
            this.syncRoot = syncRoot;
        }

        @Override
        public Iterator<Object> iterator() {
            return items.iterator();
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public Object getSyncRoot() {
            return syncRoot;
        }

        @Override
        public void copyTo(ArrayBase array, int index) {
            for (Object item : items) {
                array.setItem(index++, item);
            }
        }
    }

    /**
     * A list of objects by position; its value is the list itself.
     */
    public static class PdfList extends ArrayList<Object> implements app.geo.layer.runtime.lang.system.collection.KeySet, app.geo.layer.runtime.lang.system.collections.ObjectList {
        public PdfList() {
        }

        public PdfList(int capacity) {
            super(capacity);
        }

        public PdfItem itemIterator() {
            return enumerator();
        }

        public void insert(int index, Object item) {
            add(index, item);
        }

        @Override
        public Object getValue() {
            return this;
        }

        @Override
        public PdfItem pdfIterator() {
            return enumerator();
        }

        /**
         * Writes the items into consecutive positions of the array, starting at index.
         */
        @Override
        public void fill(ArrayBase array, int index) {
            for (Object item : this) {
                array.setOneDim(item, index++);
            }
        }

        public void setItem(int index, Object item) {
            set(index, item);
        }

        public Object itemAt(int index) {
            return get(index);
        }

        public void removeAt(int index) {
            remove(index);
        }

        public void append(Object item) {
            add(item);
        }

        /**
         * Takes the item at srcIndex out and puts it back at destIndex.
         */
        public void move(int srcIndex, int destIndex) {
            add(destIndex, remove(srcIndex));
        }

        public PdfItem enumerator() {
            return new SupplierItem(this::iterator);
        }

        public void copyToArray(ArrayBase array) {
            copyTo(array, 0);
        }

        /**
         * Copies the items into the array from the given index on.
         */
        public void copyTo(ArrayBase array, int index) {
            for (Object item : this) {
                array.setItem(index++, item);
            }
        }
    }

    /**
     * A hash map of objects; its typedIterator gives DictionaryEntry items.
     */
    public static class ObjectHashMap extends HashMap<Object, Object> {
        private final HashCodeProvider hashes;
        private final Comparator<Object> order;
        private final Generics.EqualityComparer<Object> equality;

        public ObjectHashMap() {
            this(0, null, null);
        }

        /**
         * Keys match when the equality comparer finds them equal.
         */
        @SuppressWarnings("unchecked")
        public ObjectHashMap(int capacity, Generics.EqualityComparer<?> equality) {
            super(capacity);
            this.hashes = null;
            this.order = null;
            this.equality = (Generics.EqualityComparer<Object>) equality;
        }

        /**
         * Keys match when their hash codes are the same and the comparer orders them as equal;
         * a null provider or comparer falls back to hashCode or equals.
         */
        @SuppressWarnings("unchecked")
        public ObjectHashMap(int capacity, HashCodeProvider hashes, Comparator<?> order) {
            super(capacity);
            this.hashes = hashes;
            this.order = (Comparator<Object>) order;
            this.equality = null;
        }

        /**
         * The key the map holds that matches key, or key itself when none does.
         */
        private Object heldKey(Object key) {
            if ((hashes == null && order == null && equality == null) || super.containsKey(key)) {
                return key;
            }
            for (Object held : keySet()) {
                if (matches(held, key)) {
                    return held;
                }
            }
            return key;
        }

        private boolean matches(Object held, Object key) {
            if (equality != null) {
                return equality.areEqual(held, key);
            }
            if (hashes != null && hashes.getHashCode(held) != hashes.getHashCode(key)) {
                return false;
            }
            return order != null ? order.compare(held, key) == 0 : Objects.equals(held, key);
        }

        @Override
        public Object get(Object key) {
            return super.get(heldKey(key));
        }

        @Override
        public boolean containsKey(Object key) {
            return super.containsKey(heldKey(key));
        }

        @Override
        public Object put(Object key, Object value) {
            return super.put(heldKey(key), value);
        }

        @Override
        public Object remove(Object key) {
            return super.remove(heldKey(key));
        }

        /**
         * Adds a key the map does not hold yet.
         */
        public void add(Object key, Object value) {
            addEntry(key, value);
        }

        public Object getValue(Object key) {
            return get(key);
        }

        /**
         * The object to lock on to use this map from several threads.
         */
        public Object getSyncRoot() {
            return this;
        }

        /**
         * Replaces the value of a key the map holds.
         */
        public void setValue(Object key, Object value) {
            put(key, value);
        }

        /**
         * Adds a key the map does not hold yet.
         */
        public void addEntry(Object key, Object value) {
            if (containsKey(key)) {
                throw new PdfException("An item with the same key has already been added.", "key");
            }
            put(key, value);
        }

        public void removeKey(Object key) {
            remove(key);
        }

        public KeySet<Object> getKeys() {
            return new CollectionKeySet(keySet(), this);
        }

        public KeySet<Object> getValues() {
            return new CollectionKeySet(values(), this);
        }

        public PdfItem typedIterator() {
            return new SupplierItem(() -> entrySet().stream()
                    .map(entry -> new DictionaryEntry(entry.getKey(), entry.getValue())).iterator());
        }
    }
}
