package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.internal.core.conversion.ConversionContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The conversion context of each image, kept until the image releases it. */
public final class ProfileContexts {
    private static final Map<RasterImage, ConversionContext> CONTEXTS = new ConcurrentHashMap<RasterImage, ConversionContext>();

    private ProfileContexts() {
    }

    /** The image's context; created on the first call for the image. */
    public static ConversionContext create(RasterImage image, ImageContext rect, int[] buffer) {
        return CONTEXTS.computeIfAbsent(image, key -> new ConversionContext());
    }

    public static void release(RasterImage image) {
        CONTEXTS.remove(image);
    }
}
