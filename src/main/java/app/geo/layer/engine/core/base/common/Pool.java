package app.geo.layer.engine.core.base.common;

/**
 * A store's pool; the default pool holds the state a reset store starts from.
 */
public final class Pool {
    private static final Pool DEFAULT = new Pool();

    public static Pool getDefault() {
        return DEFAULT;
    }

    /** Copies this pool's state into the given instance. */
    public void copyTo(Pool target) {
    }
}
