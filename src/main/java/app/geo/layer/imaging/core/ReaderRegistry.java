package app.geo.layer.imaging.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The readers that create new images, keyed by the options class of their format. */
public final class ReaderRegistry {
    private static final Map<Class<?>, ReaderFactory> READERS = new ConcurrentHashMap<>();

    private ReaderRegistry() {
    }

    public static void register(Class<? extends BaseImageOptions> optionsClass, ReaderFactory reader) {
        READERS.put(optionsClass, reader);
    }

    /** The reader registered for the class of the options, or null. */
    public static ReaderFactory find(BaseImageOptions options) {
        return READERS.get(options.getClass());
    }
}
