package app.geo.layer.core.internal.common.paint;

import app.geo.layer.imaging.core.RectF;
import app.geo.layer.imaging.core.SizeHint;

/**
 * Where a painter's drawings go.
 */
public interface PaintSurface {
    void draw(RectF bounds, SizeHint size);
}
