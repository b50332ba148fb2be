package app.geo.layer.core.types;

/**
 * The material a segment is drawn with.
 */
public class Material {
}
