/*
 * Runs a raster image through FilterExecutor into a canvas, then draws that canvas into a fresh
 * ParsedSegments with a colour model chosen from the image's bit depth. The render method covers
 * the image's whole context and lets the depth decide the model. The renderRegion method accepts a
 * region and an optional model. PixelWriter is the sink that copies each filtered block into the
 * canvas.
 */
package app.geo.layer.imaging.internal.common.rendering;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.internal.common.color.ColorModelFactory;
import app.geo.layer.core.internal.common.drawing.ImageCanvas;
import app.geo.layer.imaging.internal.common.streams.FilterExecutor;
import app.geo.layer.imaging.io.ParsedSegments;

/**
 * Applies the filter pipeline to a region of the input image and draws the
 * result into a new segment container.
 */
public final class ImageRenderer {

    public static ParsedSegments render(RasterImage inputImage) {
        return renderRegion(inputImage, inputImage.getContext(), null);
    }

    public static ParsedSegments renderRegion(RasterImage inputImage, ImageContext boundingRegion,
            ColorModelFactory bitPrecision) {
        ParsedSegments container = new ParsedSegments();

        // The canvas is sized to the region, and the finally block disposes it even when filtering
        // or drawing throws.
        ImageCanvas canvas = new ImageCanvas(boundingRegion.getWidth(), boundingRegion.getHeight(), 2498570);
        try {
            FilterExecutor.applyFilter(inputImage, boundingRegion, new PixelWriter(canvas));
            // A model supplied by the caller wins. Otherwise 32, 16 and 8 bits map to their own
            // factories, and any other depth, such as 24, falls back to the default.
            if (bitPrecision == null) {
                var bpp = inputImage.getBitsPerPixel();
                if (bpp == 32) {
                    bitPrecision = ColorModelFactory.forThirtyTwoBits();
                } else if (bpp == 16) {
                    bitPrecision = ColorModelFactory.forSixteenBits();
                } else if (bpp == 8) {
                    bitPrecision = ColorModelFactory.forEightBits();
                } else {
                    bitPrecision = ColorModelFactory.forDefaultBits();
                }
            }

            canvas.drawInto(container, bitPrecision);
        } finally {
            canvas.dispose();
        }

        return container;
    }

    static final class PixelWriter implements ResourceTable {

        private ImageCanvas canvas;

        public PixelWriter(ImageCanvas target) {
            this.canvas = target;
        }

        @Override
        public final void split(ImageContext bounds, int[] colormap, Point writeCursor, Point readCursor) {
            var img = this.canvas;
            var w = bounds.getWidth();

            // Copies w by height pixels from colormap, with w as the row stride, to the canvas's
            // top-left corner; the position of the bounds and both cursors are not used.
            img.getBufferedImage().setRGB(0, 0, w, bounds.getHeight(), colormap, 0, w);
        }
    }
}
