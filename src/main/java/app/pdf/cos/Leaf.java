package app.pdf.cos;

/**
 * The null object of PDF; getType gives this view of an object.
 */
public interface Leaf extends PdfObject {
}
