package app.geo.layer.runtime.lang.system;

/**
 * Names the class a handler belongs to; equal for the same class, so it serves as a cache key.
 */
public final class Logger2 {
    private final Class<?> type;

    public Logger2(Class<?> type) {
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Logger2 && ((Logger2) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
}
