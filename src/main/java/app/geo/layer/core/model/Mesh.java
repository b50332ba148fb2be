package app.geo.layer.core.model;

/**
 * A mesh of the scene, kept by id.
 */
public class Mesh extends Entity2 {
}
