package app.geo.layer.core.internal.common.paint;

import app.geo.layer.imaging.core.ImageContext;

/**
 * Paints drawings on its output surface, or, when only measuring, gathers the rectangle that all
 * included bounds cover.
 */
public class Painter {
    private final PaintSurface output;
    private ImageContext bounds;

    public Painter(PaintSurface output) {
        this.output = output;
    }

    public PaintSurface getOutput() {
        return output;
    }

    /** Widens the gathered bounds to cover the given rectangle. */
    public void includeBounds(ImageContext rect) {
        if (bounds == null) {
            bounds = rect.getArea();
            return;
        }
        int left = Math.min(bounds.getLeft(), rect.getLeft());
        int top = Math.min(bounds.getTop(), rect.getTop());
        int right = Math.max(bounds.getRight(), rect.getRight());
        int bottom = Math.max(bounds.getBottom(), rect.getBottom());
        bounds = new ImageContext(left, top, right - left, bottom - top);
    }

    public ImageContext getBounds() {
        return bounds;
    }
}
