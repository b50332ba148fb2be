package app.geo.layer.imaging.internal.core.colors;

import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.internal.core.pixels.RowProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Colour management: the converters of the row processors registered for images. */
public final class ColorManager {
    private static final Map<RowProcessor, ColorConverter> CONVERTERS = new ConcurrentHashMap<RowProcessor, ColorConverter>();

    private ColorManager() {
    }

    /** Colour management applies to images that carry a palette. */
    public static boolean appliesTo(RasterImage image) {
        return image.getColorSpace() != null;
    }

    public static void register(RowProcessor processor, RasterImage image) {
        CONVERTERS.put(processor, new ColorConverter());
    }

    public static void unregister(RowProcessor processor) {
        CONVERTERS.remove(processor);
    }

    /** The converter of a registered processor; null when it is not registered. */
    public static ColorConverter getConverter(RowProcessor processor) {
        return CONVERTERS.get(processor);
    }
}
