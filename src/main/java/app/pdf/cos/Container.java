package app.pdf.cos;

/**
 * A name object, used as a dictionary key.
 */
public interface Container extends Leaf {
    String getName();
}
