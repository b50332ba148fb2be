package app.geo.layer.core.types;

/**
 * The body a segment belongs to.
 */
public class Body {
}
