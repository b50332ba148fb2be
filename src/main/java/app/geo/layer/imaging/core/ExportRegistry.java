package app.geo.layer.imaging.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The exporters, keyed by the options class of the format they write. */
public final class ExportRegistry {
    private static final Map<Class<?>, Exporter> EXPORTERS = new ConcurrentHashMap<>();

    private ExportRegistry() {
    }

    public static void register(Class<? extends BaseImageOptions> optionsClass, Exporter exporter) {
        EXPORTERS.put(optionsClass, exporter);
    }

    /** The exporter registered for the class of the options, or null. */
    public static Exporter findExporter(BaseImage image, BaseImageOptions options) {
        return EXPORTERS.get(options.getClass());
    }
}
