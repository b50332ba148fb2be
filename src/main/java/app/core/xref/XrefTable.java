package app.core.xref;

/**
 * The document's cross-reference table.
 */
public interface XrefTable {
}
