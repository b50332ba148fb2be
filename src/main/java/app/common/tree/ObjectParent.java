package app.common.tree;

/**
 * The object that holds another in the document tree.
 */
public interface ObjectParent {
}
