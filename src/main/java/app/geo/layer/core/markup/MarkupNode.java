package app.geo.layer.core.markup;

/**
 * A node of a markup document that writes itself out as text.
 */
public abstract class MarkupNode {
    public abstract String serialize();
}
