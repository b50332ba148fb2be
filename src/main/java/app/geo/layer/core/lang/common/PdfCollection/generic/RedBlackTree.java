package app.geo.layer.core.lang.common.PdfCollection.generic;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * A balanced binary search tree (left-leaning red-black) of nodes ordered by a NodeComparer, which
 * compares a key with a node and makes the node for a new key. Walked in key order by a
 * NodeEnumerator.
 */
public class RedBlackTree {
    /** Compares a key with a node's key, and makes the node for a key the tree does not hold. */
    public interface NodeComparer<TKey> {
        Node createNode(TKey key);

        int compare(TKey key, Node node);
    }

    /** A node of the tree; subclasses carry the key and value. */
    public abstract static class Node {
        private Node left;
        private Node right;
        private boolean red;
    }

    private final NodeComparer comparer;
    private Node root;
    private int count;

    public RedBlackTree(NodeComparer comparer) {
        this.comparer = comparer;
    }

    public int count() {
        return count;
    }

    /** The node holding the key, or null. */
    @SuppressWarnings("unchecked")
    public Node find(Object key) {
        Node node = root;
        while (node != null) {
            int c = comparer.compare(key, node);
            if (c == 0) {
                return node;
            }
            node = c < 0 ? node.left : node.right;
        }
        return null;
    }

    /**
     * The node holding the key; when there is none, newNode is added (or, when null, a node the
     * comparer makes for the key) and returned.
     */
    public Node findOrInsert(Object key, Node newNode) {
        Node[] result = new Node[1];
        root = insert(root, key, newNode, result);
        root.red = false;
        return result[0];
    }

    @SuppressWarnings("unchecked")
    private Node insert(Node h, Object key, Node newNode, Node[] result) {
        if (h == null) {
            Node node = newNode != null ? newNode : comparer.createNode(key);
            node.left = null;
            node.right = null;
            node.red = true;
            count++;
            result[0] = node;
            return node;
        }
        int c = comparer.compare(key, h);
        if (c < 0) {
            h.left = insert(h.left, key, newNode, result);
        } else if (c > 0) {
            h.right = insert(h.right, key, newNode, result);
        } else {
            result[0] = h;
            return h;
        }
        if (isRed(h.right) && !isRed(h.left)) {
            h = rotateLeft(h);
        }
        if (isRed(h.left) && isRed(h.left.left)) {
            h = rotateRight(h);
        }
        if (isRed(h.left) && isRed(h.right)) {
            h.red = true;
            h.left.red = false;
            h.right.red = false;
        }
        return h;
    }

    private static boolean isRed(Node node) {
        return node != null && node.red;
    }

    private static Node rotateLeft(Node h) {
        Node x = h.right;
        h.right = x.left;
        x.left = h;
        x.red = h.red;
        h.red = true;
        return x;
    }

    private static Node rotateRight(Node h) {
        Node x = h.left;
        h.left = x.right;
        x.right = h;
        x.red = h.red;
        h.red = true;
        return x;
    }

    /** A new enumerator over the nodes in key order. */
    public NodeEnumerator nodeEnumerator() {
        NodeEnumerator enumerator = new NodeEnumerator();
        enumerator.tree = this;
        enumerator.reset();
        return enumerator;
    }

    /** Walks the nodes of a tree in key order; copyTo gives another enumerator the same position. */
    public static final class NodeEnumerator {
        private RedBlackTree tree;
        private ArrayList<Node> pending = new ArrayList<Node>();

        public NodeEnumerator() {
        }

        public void copyTo(NodeEnumerator target) {
            target.tree = tree;
            target.pending = new ArrayList<Node>(pending);
        }

        public boolean hasNext() {
            return !pending.isEmpty();
        }

        public Node next() {
            if (pending.isEmpty()) {
                throw new NoSuchElementException();
            }
            Node node = pending.remove(pending.size() - 1);
            pushLeft(node.right);
            return node;
        }

        /** Back to before the first node. */
        public void reset() {
            pending.clear();
            if (tree != null) {
                pushLeft(tree.root);
            }
        }

        public void dispose() {
            pending.clear();
            tree = null;
        }

        private void pushLeft(Node node) {
            while (node != null) {
                pending.add(node);
                node = node.left;
            }
        }
    }
}
