package app.geo.layer.runtime.lang.system;

import java.util.ArrayList;
import java.util.Collection;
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

        Object getSyncRoot();

        void copyTo(ArrayBase array, int index);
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
     * A list of objects by position.
     */
    public static class PdfList extends ArrayList<Object> {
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
    }

    /**
     * A hash map of objects; its typedIterator gives DictionaryEntry items.
     */
    public static class ObjectHashMap extends HashMap<Object, Object> {
        public Object getValue(Object key) {
            return get(key);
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
