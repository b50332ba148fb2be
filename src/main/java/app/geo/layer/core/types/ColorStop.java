package app.geo.layer.core.types;

/**
 * A colour stop a segment links to.
 */
public class ColorStop {
}
