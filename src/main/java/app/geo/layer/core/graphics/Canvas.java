package app.geo.layer.core.graphics;

/**
 * Base of the drawings a renderer paints.
 */
public abstract class Canvas {
}
