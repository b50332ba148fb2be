package app.common.document;

/**
 * The document an object context belongs to.
 */
public interface PdfDocument {
}
