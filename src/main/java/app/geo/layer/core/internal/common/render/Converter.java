package app.geo.layer.core.internal.common.render;

import app.geo.layer.core.graphics.Canvas;
import app.geo.layer.core.internal.common.paint.Painter;

/**
 * Renders one kind of drawing for a painter; when measureOnly is set it reports bounds instead of
 * drawing.
 */
public abstract class Converter {
    public abstract void render(Canvas drawing, boolean measureOnly, Painter destRenderer);
}
