/*
 * Maps keys to values in the order set by a comparator, storing every pair as a Node in a
 * RedBlackTree that is reached through the Comparer adapter. Lookups go through the tree's find,
 * and both add and put go through findOrInsert, so the tree is the only state that the dictionary
 * and its enumerators share. add rejects a duplicate key, while put overwrites the existing value.
 * The enumerators and the key view walk the tree's nodes and expose keys or key/value pairs. In
 * these enumerators, hasNext is the call that advances the cursor.
 */
package app.geo.layer.core.lang.common.PdfCollection.generic;

import app.geo.layer.core.lang.base.ValueStruct;
import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.core.lang.common.Maths;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.core.lang.common.ObjectExtensions;
import app.geo.layer.runtime.lang.system.PdfException;

import java.util.Comparator;
import java.util.Iterator;

public class SortedDictionary<TKey, TValue> implements GenericCollection<KeyValuePair<TKey, TValue>>, GenericDictionary<TKey, TValue>, GenericEnumerable<KeyValuePair<TKey, TValue>> {
    /**
     * Holds one Node per distinct key, ordered by the comparer. Lookup, insertion and count all
     * read this tree.
     */
    private RedBlackTree tree;
    private Comparer comparer;

    public SortedDictionary() {
        this((Comparator)null);
    }

    public SortedDictionary(Comparator<TKey> paramComparer) {
        // Comparer.create returns the shared DEFAULT adapter for a null or default comparator, so
        // the no-argument constructor ends up with DEFAULT.
        this.comparer = Comparer.create(paramComparer);
        this.tree = new RedBlackTree(this.comparer);
    }

    /**
     * A missing key raises KeyNotFoundException instead of returning null, so get cannot be used
     * to test for presence. Use containsKey for that.
     */
    final Object findValue(Object paramTKey) {
        Node node = (Node)this.tree.find(paramTKey);
        if (node == null)
            throw new KeyNotFoundException();
        return node.value;
    }

    /**
     * Adding an existing key throws, unlike put, which replaces the value.
     */
    public void add(Object paramTKey, Object paramTValue) {
        insert(paramTKey, paramTValue);
    }

    @Override
    public SortedEnumerator<TKey, TValue> enumerator() {
        return new SortedEnumerator<>(this);
    }

    @Override
    public Object get(Object paramTKey) {
        return findValue(paramTKey);
    }

    @Override
    public boolean containsKey(Object paramTKey) {
        return hasKey(paramTKey);
    }

    public void put(Object paramTKey, Object paramTValue) {
        setValue(paramTKey, paramTValue);
    }

    /**
     * Passes null rather than a prebuilt node, then writes the value into whichever node comes
     * back. This is how put both updates an existing key and stores a new one.
     */
    final void setValue(Object paramTKey, Object paramTValue) {
        if (paramTKey == null)
            throw new NullArgumentException("key");
        Node node = (Node)this.tree.findOrInsert(paramTKey, null);
        node.value = paramTValue;
    }

    @Override
    public Iterator iterator() {
        return enumerator();
    }

    /**
     * A null key is rejected here before the tree is searched.
     */
    final boolean hasKey(Object paramTKey) {
        if (paramTKey == null)
            throw new NullArgumentException();
        return (this.tree.find(paramTKey) != null);
    }

    /**
     * For example, add("a", 1) followed by add("a", 2) returns the first node on the second call,
     * so the call throws and the stored value stays 1.
     */
    final void insert(Object paramTKey, Object paramTValue) {
        if (paramTKey == null)
            throw new NullArgumentException("key");
        Node node = new Node(paramTKey, paramTValue);
        // the tree hands back an existing node when the key is already present
        if (this.tree.findOrInsert(paramTKey, node) != node)
            throw new PdfException("key already present in dictionary", "key");
    }

    @Override
    public int size() {
        return this.tree.count();
    }

    public KeyCollection<TKey, TValue> keys() {
        return new KeyCollection<>(this);
    }

    /**
     * A live view of the dictionary's keys. Its size and its enumerators read the dictionary
     * itself, so changes to the dictionary show through.
     */
    public static final class KeyCollection<TKey, TValue> implements GenericCollection<TKey>, GenericEnumerable<TKey> {
        private SortedDictionary<TKey, TValue> dictionary;

        public KeyCollection(SortedDictionary<TKey, TValue> param1SortedDictionary) {
            this.dictionary = param1SortedDictionary;
        }

        @Override
        public final KeyEnumerator<TKey, TValue> enumerator() {
            return new KeyEnumerator<>(this.dictionary);
        }

        @Override
        public final Iterator iterator() {
            return enumerator();
        }

        @Override
        public final int size() {
            return this.dictionary.size();
        }

        /**
         * Yields keys in comparer order. hasNext moves to the next node and caches its key, and
         * next only returns that cached key.
         */
        public static class KeyEnumerator<TKey, TValue> extends ValueStruct<KeyEnumerator> implements GenericEnumerator<TKey>, Disposable {
            private static boolean checkNulls = true;

            private RedBlackTree.NodeEnumerator nodes = new RedBlackTree.NodeEnumerator();

            private Object value;

            public KeyEnumerator() {}

            KeyEnumerator(SortedDictionary<TKey, TValue> param2SortedDictionary) {
                // Copies the tree's node cursor into this enumerator's own cursor, so moving one
                // does not move the other.
                param2SortedDictionary.tree.nodeEnumerator().copyTo(this.nodes);
            }

            @Override
            public KeyEnumerator copy() {
                KeyEnumerator keyEnumerator = new KeyEnumerator();
                copyTo(keyEnumerator);
                return keyEnumerator;
            }

            /**
             * Copies both the node cursor and the cached key, so the target resumes from the same
             * position.
             */
            public void copyTo(KeyEnumerator param2KeyEnumerator) {
                this.nodes.copyTo(param2KeyEnumerator.nodes);
                param2KeyEnumerator.value = this.value;
            }

            @Override
            public Object clone() {
                return (KeyEnumerator)copy();
            }

            @Override
            public void dispose() {
                this.nodes.dispose();
            }

            @Override
            public boolean equals(Object param2Object) {
                if (!checkNulls && param2Object == null)
                    throw new AssertionError();
                if (ObjectExtensions.referenceEquals(null, param2Object))
                    return false;
                if (ObjectExtensions.referenceEquals(this, param2Object))
                    return true;
                if (!(param2Object instanceof KeyEnumerator))
                    return false;
                KeyEnumerator keyEnumerator = (KeyEnumerator)param2Object;
                return (ObjectExtensions.areEqual(keyEnumerator.nodes, this.nodes) && ObjectExtensions.areEqual(keyEnumerator.value, this.value));
            }

            /**
             * Uses the same fields as equals, combined as 31 times the cursor hash plus the key
             * hash.
             */
            @Override
            public int hashCode() {
                int i = 31 * ((this.nodes != null) ? this.nodes.hashCode() : 0);
                return i + ((this.value != null) ? this.value.hashCode() : 0);
            }

            /**
             * Returns false once the nodes run out. The cached key keeps its last value in that
             * case.
             */
            final boolean moveNext() {
                if (!this.nodes.hasNext())
                    return false;
                Node node = (Node)this.nodes.next();
                this.value = node.key;
                return true;
            }

            public void removeUnsupported() {
                throw new Maths();
            }

            /**
             * Does not advance, so calling it before any hasNext returns null, and calling it
             * twice returns the same key.
             */
            @Override
            public Object next() {
                return this.value;
            }

            /**
             * Advances on each call, so calling it twice without next skips one key.
             */
            @Override
            public boolean hasNext() {
                return moveNext();
            }

            @Override
            public void remove() {
                removeUnsupported();
            }

            @Override
            public void reset() {
                // Rewinds only the node cursor. The cached key stays until the next hasNext.
                this.nodes.reset();
            }
        }
    }

    /**
     * Yields key/value pairs in comparer order. As in KeyEnumerator, hasNext advances and next
     * returns the current pair.
     */
    public static class SortedEnumerator<TKey, TValue> extends ValueStruct<SortedEnumerator> implements GenericEnumerator<KeyValuePair<TKey, TValue>>, Disposable {
        private static boolean checkNulls = true;

        private RedBlackTree.NodeEnumerator nodes = new RedBlackTree.NodeEnumerator();

        /**
         * The same pair object is returned on every step and refilled by moveNext, so a caller
         * that keeps a returned pair should copy it.
         */
        private KeyValuePair<TKey, TValue> current = new KeyValuePair();

        public SortedEnumerator() {}

        SortedEnumerator(SortedDictionary<TKey, TValue> param1SortedDictionary) {
            param1SortedDictionary.tree.nodeEnumerator().copyTo(this.nodes);
        }

        @Override
        public SortedEnumerator copy() {
            SortedEnumerator sortedEnumerator = new SortedEnumerator();
            copyTo(sortedEnumerator);
            return sortedEnumerator;
        }

        public void copyTo(SortedEnumerator param1SortedEnumerator) {
            this.nodes.copyTo(param1SortedEnumerator.nodes);
            this.current.copyTo(param1SortedEnumerator.current);
        }

        @Override
        public Object clone() {
            return (SortedEnumerator)copy();
        }

        @Override
        public void dispose() {
            this.nodes.dispose();
        }

        @Override
        public boolean equals(Object param1Object) {
            if (!checkNulls && param1Object == null)
                throw new AssertionError();
            if (ObjectExtensions.referenceEquals(null, param1Object))
                return false;
            if (ObjectExtensions.referenceEquals(this, param1Object))
                return true;
            if (!(param1Object instanceof SortedEnumerator))
                return false;
            SortedEnumerator sortedEnumerator = (SortedEnumerator)param1Object;
            return (ObjectExtensions.areEqual(sortedEnumerator.nodes, this.nodes) && ObjectExtensions.areEqual(sortedEnumerator.current, this.current));
        }

        @Override
        public int hashCode() {
            int i = 31 * ((this.nodes != null) ? this.nodes.hashCode() : 0);
            return i + ((this.current != null) ? this.current.hashCode() : 0);
        }

        @Override
        public KeyValuePair<TKey, TValue> next() {
            return this.current;
        }

        final boolean moveNext() {
            if (!this.nodes.hasNext())
                return false;
            Node node = (Node)this.nodes.next();
            // toEntry builds a fresh pair from the node, and its contents are then copied into
            // current instead of replacing the reference.
            node.toEntry().copyTo(this.current);
            return true;
        }

        @Override
        public boolean hasNext() {
            return moveNext();
        }

        @Override
        public void remove() {
            // Removal during enumeration is not supported and always throws.
            throw new Maths();
        }

        @Override
        public void reset() {
            this.nodes.reset();
        }
    }

    /**
     * Adapts a Comparator to the tree's NodeComparer by comparing a bare key against the key
     * stored in a node.
     */
    static final class Comparer<TKey> implements RedBlackTree.NodeComparer<TKey> {
        private static Comparer DEFAULT = new Comparer(GenericComparer.getDefault());

        public Comparator<TKey> comparator;

        private Comparer(Comparator<TKey> param1Comparator) {
            this.comparator = param1Comparator;
        }

        /**
         * Both null and the default comparator map to the single DEFAULT instance. Any other
         * comparator gets its own wrapper.
         */
        public static Comparer create(Comparator param1Comparator) {
            if (param1Comparator == null || param1Comparator == GenericComparer.getDefault())
                return DEFAULT;
            return new Comparer(param1Comparator);
        }

        @Override
        public final RedBlackTree.Node createNode(TKey param1TKey) {
            // Makes a node that holds a key but no value.
            return new Node(param1TKey);
        }

        @Override
        public final int compare(TKey param1TKey, RedBlackTree.Node param1Node) {
            // The sign follows the wrapped comparator: negative when the searched key sorts before
            // the node's key, and zero when they match.
            return this.comparator.compare(param1TKey, (TKey)((Node)param1Node).key);
        }
    }

    /**
     * A tree node that carries the key and value, both typed as Object.
     */
    static final class Node<TKey, TValue> extends RedBlackTree.Node {
        public Object key;

        public Object value;

        public Node(Object param1TKey, Object param1TValue) {
            this.key = param1TKey;
            this.value = param1TValue;
        }

        public Node(Object param1TKey) {
            this.key = param1TKey;
        }

        /**
         * Returns a new pair each call, so changing the pair does not change the node.
         */
        public final KeyValuePair<TKey, TValue> toEntry() {
            return new KeyValuePair(this.key, this.value);
        }
    }
}
