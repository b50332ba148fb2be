package app.pdf.cos;

/**
 * A comment token; asStream gives this view of an object.
 */
public interface Token extends PdfObject {
}
