/*
 * Turns a raster image, or a rectangular region of it, into an ImagePattern. It renders that
 * region with the default color model and stores the result as the pattern's image.
 * createPatternFromImage covers the whole image by passing the image bounds to createPattern,
 * which does all the work.
 */
package app.geo.layer.imaging.internal.shared.graphics;

import app.geo.layer.imaging.drawing.ImagePattern;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.shared.color.ColorModelFactory;
import app.geo.layer.imaging.internal.common.rendering.ImageRenderer;
import app.geo.layer.imaging.core.RectF;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.BaseImage;

public final class ImagePatternFactory {

    public static ImagePattern createPattern(BaseImage image, RectF srcRect) {
        RasterImage rasterImage = TypeUtils.tryCast(image, RasterImage.class);
        // Any BaseImage that tryCast does not yield as a RasterImage is rejected before any
        // rendering starts.
        if (rasterImage == null) throw new ParseFailureMarker("Support only raster images.");

        // The float rectangle coordinates are converted to ints through TypeUtils.toInt, and those
        // ints build the region context handed to the renderer.
        ImageContext config = new ImageContext(TypeUtils.toInt(srcRect.getX()),
                TypeUtils.toInt(srcRect.getY()),
                TypeUtils.toInt(srcRect.getWidth()),
                TypeUtils.toInt(srcRect.getHeight()));

        ImagePattern pattern = new ImagePattern();
        pattern.setImage(ImageRenderer.renderRegion(rasterImage, config, ColorModelFactory.getDefault()));
        return pattern;
    }

    public static ImagePattern createPatternFromImage(RasterImage image) {
        return createPattern(image, RectF.fromBounds(image.getBounds()));
    }
}
