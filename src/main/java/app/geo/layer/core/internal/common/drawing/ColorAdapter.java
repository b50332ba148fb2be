package app.geo.layer.core.internal.common.drawing;

/**
 * The type adapter registered for ArgbColor.
 */
final class ColorAdapter {
}
