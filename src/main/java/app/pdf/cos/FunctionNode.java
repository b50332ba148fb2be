package app.pdf.cos;

/**
 * The context of the document an object belongs to.
 */
public interface FunctionNode {
}
