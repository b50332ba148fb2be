/*
 * Keeps key/value pairs in a singly linked list of Node objects in insertion order, finding keys
 * by a linear walk from head that compares them with equals or, when one is given, with the
 * comparator. Every insert or clear bumps version; each NodeEnumerator snapshots that number and
 * fails on any later mismatch, so an enumeration cannot outlive an add or a clear. ReadOnlyView
 * wraps the same dictionary and maps each enumerated entry to its key or its value. Every lookup
 * path rejects a null key.
 */
package app.geo.layer.core.lang.common.PdfCollection.specialized;

import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.IndexTooLargeException;
import app.geo.layer.runtime.lang.system.NotSupportedException;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.PdfCollection.Container;
import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEntry;
import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEnumerator;
import app.geo.layer.runtime.lang.system.PdfCollection.Dictionary;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;

import java.util.Comparator;
import java.util.Iterator;

public class ListDictionary implements KeySet, Dictionary, Container {
    /**
     * Number of nodes, kept in step by insertNode and reset by clear, so size() never walks the
     * list.
     */
    private int count;
    /**
     * Bumped on insert and clear but not when put overwrites a value, so open enumerators stay
     * valid across in-place value changes.
     */
    private int version;
    /**
     * When null, keys match by equals; otherwise two keys match when compare(lookupKey, nodeKey)
     * returns 0.
     */
    private Comparator comparator;
    private Node head;

    public ListDictionary() {
        count = 0;
        version = 0;
        comparator = null;
        head = null;
    }

    public ListDictionary(Comparator comparator) {
        count = 0;
        version = 0;
        this.comparator = null;
        head = null;
        this.comparator = comparator;
    }

    /**
     * Links a new node after nodePrev, or in front of head when nodePrev is null; callers pass the
     * last node found by findNodeWithPrev, so new keys land at the tail. Checks for no duplicates
     * itself.
     */
    private void insertNode(Object key, Object value, Node nodePrev) {
        if(nodePrev == null) {
            head = new Node(key, value, head);
        } else {
            nodePrev.next = new Node(key, value, nodePrev.next);
        }
        count++;
        version++;
    }

    // nodePrev[0] receives the node preceding the match, or the last node if none matches
    private Node findNodeWithPrev(Object key, Node[] nodePrev) {
        if(key == null) {
            throw new NullArgumentException("key", "Attempted lookup for a null key.");
        }
        Node nodeC = head;
        // Starts as null so that an empty list or a match at head leaves the slot null, which
        // insertNode reads as insert at head.
        nodePrev[0] = null;
        if(comparator == null) {
            for(; nodeC != null && !key.equals(nodeC.key); nodeC = nodeC.next) {
                nodePrev[0] = nodeC;
            }
        } else {
            for(; nodeC != null && comparator.compare(key, nodeC.key) != 0; nodeC = nodeC.next) {
                nodePrev[0] = nodeC;
            }
        }
        return nodeC;
    }

    /**
     * Same walk as findNodeWithPrev without tracking the predecessor; returns null when no key
     * matches, at a cost linear in size.
     */
    private Node findNode(Object key) {
        if(key == null) {
            throw new NullArgumentException("key", "Attempted lookup for a null key.");
        }
        Node nodeC = head;
        if(comparator == null) {
            while(nodeC != null && !key.equals(nodeC.key)) {
                nodeC = nodeC.next;
            }
        } else {
            while(nodeC != null && comparator.compare(key, nodeC.key) != 0) {
                nodeC = nodeC.next;
            }
        }
        return nodeC;
    }

    @Override
    public void add(Object key, Object item) {
        // One-element array serves as an out parameter for the predecessor node.
        Node nodePrev[] = {
            null
        };
        Node node = findNodeWithPrev(key, nodePrev);
        Node nodeC = nodePrev[0];
        // Example: with keys A and B present, add(C, v) finds no match, nodePrev holds B, and C is
        // linked after B; add(A, v) throws instead.
        if(node != null) {
            throw new PdfException("key", "Duplicate key in add.");
        } else {
            insertNode(key, item, nodeC);
            return;
        }
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    public KeySet asReadOnly() {
        return new ReadOnlyView(this, false);
    }

    @Override
    public Object get(Object key) {
        Node node = findNode(key);
        // A missing key and a key stored with a null value both return null; contains tells them
        // apart.
        if(node == null) {
            return null;
        } else {
            return node.value;
        }
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Dropping head detaches every node at once, and the version bump makes any open enumerator
     * throw on its next use.
     */
    public void clear() {
        head = null;
        count = 0;
        version++;
    }

    @Override
    public boolean contains(Object key) {
        return findNode(key) != null;
    }

    public void put(Object key, Object item) {
        Node nodePrev[] = {
            null
        };
        Node node = findNodeWithPrev(key, nodePrev);
        Node nodeC = nodePrev[0];
        // Overwrites in place without touching count or version, so an existing key keeps its
        // position in the order.
        if(node != null) {
            node.value = item;
        } else {
            insertNode(key, item, nodeC);
        }
    }

    @Override
    public DictionaryEnumerator getEnumerator() {
        return new NodeEnumerator(this);
    }

    @Override
    public void copyTo(ArrayBase array, int i) {
        if(array == null) {
            throw new NullArgumentException("array", "Array cannot be null.");
        }
        if(i < 0) {
            throw new ArgumentOutOfRangeException("index", "index is less than 0");
        }
        // An index equal to the array length passes this check and then succeeds only when the
        // dictionary is empty.
        if(i > array.getTotalLength()) {
            throw new IndexTooLargeException("index is too large");
        }
        // Example: total length 5, i = 3 and size 3 would need slots 3 to 5, but only 2 remain, so
        // this throws before anything is written.
        if(size() > array.getTotalLength() - i) {
            throw new PdfException("Not enough room in the array");
        }
        // Writes only keys; each entry comes from next(), which needs hasNext to have positioned
        // the enumerator first.
        Iterator iterator = this.iterator();
        for(; iterator.hasNext(); i++) {
            array.setOneDim(((DictionaryEntry)iterator.next()).getKey(), i);
        }

    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    
    /**
     * Cursor over the node chain in which hasNext does the moving and next only reads the current
     * node, so callers must call hasNext once before each next; a second hasNext skips an element.
     */
    static final class NodeEnumerator implements DictionaryEnumerator, PdfItem {

        private ListDictionary dictionary;
        private int version;
        private Node current;
        /**
         * True between reset and the first hasNext, telling hasNext to start at head rather than
         * at current.next.
         */
        private boolean resetPending;

        @Override
        public final Object getKey() {
            return getCurrentNode().key;
        }

        @Override
        public final Object getValue() {
            return getCurrentNode().value;
        }

        public NodeEnumerator(ListDictionary dictionary) {
            current = null;
            resetPending = false;
            this.dictionary = dictionary;
            // Snapshot taken before reset so that the version check inside reset passes.
            version = dictionary.version;
            reset();
        }

        private void checkVersion() {
            if(version != dictionary.version) {
                throw new FontException("The ListDictionary's contents changed after this enumerator was instantiated.");
            } else {
                return;
            }
        }

        private Node getCurrentNode() {
            checkVersion();
            Node node = current;
            if(node == null) {
                throw new FontException("Enumerator is positioned before the collection's first element or after the last element.");
            } else {
                return node;
            }
        }

        // advances to the next node; after a reset the first call moves to the head
        @Override
        public final boolean hasNext() {
            checkVersion();
            // current null without a pending reset means the end was already passed, so further
            // calls keep returning false rather than restarting.
            if(current == null && !resetPending) {
                return false;
            }
            Node nodeC = resetPending == true ? dictionary.head : current.next;
            current = nodeC;
            resetPending = false;
            return nodeC != null;
        }

        @Override
        public final Object next() {
            return getEntry();
        }

        @Override
        public final void remove() {
            throw new NotSupportedException();
        }

        @Override
        public final void reset() {
            // Puts the cursor before head; getKey, getValue and next throw until hasNext is
            // called.
            checkVersion();
            resetPending = true;
            current = null;
        }

        @Override
        public final DictionaryEntry getEntry() {
            // getCurrentNode runs the version and position checks, and current.value is then read
            // from that same node.
            Object obj = getCurrentNode().key;
            return new DictionaryEntry(obj, current.value);
        }

    }

    
    /**
     * Projection that copies nothing: size and enumeration read through to the dictionary, so its
     * later changes show here.
     */
    static final class ReadOnlyView implements KeySet {

        private ListDictionary dictionary;
        /**
         * True maps each entry to its key, false to its value; asReadOnly passes false.
         */
        private boolean keys;

        @Override
        public final Object getSyncRoot() {
            return dictionary.getSyncRoot();
        }

        public ReadOnlyView(ListDictionary dictionary, boolean keys) {
            this.dictionary = dictionary;
            this.keys = keys;
        }

        @Override
        public final PdfItem getEnumerator() {
            return new ViewEnumerator(dictionary.getEnumerator(), keys);
        }

        @Override
        public final Iterator iterator() {
            return getEnumerator();
        }

        @Override
        public final int size() {
            return dictionary.size();
        }

        @Override
        public final void copyTo(ArrayBase a, int i) {
            if(a == null) {
                throw new NullArgumentException("array", "Array cannot be null.");
            }
            if(i < 0) {
                throw new ArgumentOutOfRangeException("index", "index is less than 0");
            }
            if(i > a.getTotalLength()) {
                throw new IndexTooLargeException("index is too large");
            }
            if(size() > a.getTotalLength() - i) {
                throw new PdfException("Not enough room in the array");
            }
            PdfItem enm = getEnumerator();
            for(; enm.hasNext(); i++) {
                // Unlike the dictionary's own copyTo, writes keys or values according to the keys
                // flag.
                a.setOneDim(enm.next(), i);
            }

        }

        static final class ViewEnumerator implements PdfItem {

            private DictionaryEnumerator enumerator;
            private boolean keys;

            @Override
            public final boolean hasNext() {
                return enumerator.hasNext();
            }

            public ViewEnumerator(DictionaryEnumerator dictionaryEnumerator, boolean keys) {
                enumerator = dictionaryEnumerator;
                this.keys = keys;
            }

            @Override
            public final Object next() {
                // Reads whatever hasNext last moved the wrapped enumerator to and does not advance
                // it.
                return keys ? ((Object) (enumerator.getKey())) : ((Object) (enumerator.getValue()));
            }

            @Override
            public final void remove() {
                throw new NotSupportedException();
            }

            @Override
            public final void reset() {
                enumerator.reset();
            }
        }
    }

    
    /**
     * Links are changed directly by insertNode and value by put; key is never changed after
     * construction.
     */
    static final class Node {

        public Object key;
        public Object value;
        public Node next;

        public Node(Object key, Object value, Node next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

}
