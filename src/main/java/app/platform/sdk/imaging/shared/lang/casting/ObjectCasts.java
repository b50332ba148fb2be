package app.platform.sdk.imaging.shared.lang.casting;

/**
 * Casts that give null when the value is not of the type.
 */
public final class ObjectCasts {
    private ObjectCasts() {
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
