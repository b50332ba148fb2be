package app.geo.layer.document.page;

/**
 * The tree of a document's pages.
 */
public interface PageTree {
}
