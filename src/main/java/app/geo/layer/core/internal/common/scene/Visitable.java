package app.geo.layer.core.internal.common.scene;

/**
 * An element of the drawing scene.
 */
public interface Visitable {
}
