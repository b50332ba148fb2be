package app.geo.layer.imaging.internal.common.rendering;

/** An effect applied while an image is rendered. */
public class RenderEffect {
}
