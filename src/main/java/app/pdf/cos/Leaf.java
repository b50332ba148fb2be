package app.pdf.cos;

/**
 * A simple value such as a name or null; getType gives this view of an object.
 */
public interface Leaf extends PdfObject {
}
