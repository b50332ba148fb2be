package graphics.engine.core.runtime.common.base.storage;

/** Copies between two storages. */
public final class BackingUtil {
    private BackingUtil() {
    }

    /** Copies length elements of source from sourceIndex on into target at targetIndex. */
    public static void copyBetween(Backing source, int sourceIndex, Backing target, int targetIndex, int length) {
        System.arraycopy(source.array(), sourceIndex, target.array(), targetIndex, length);
    }
}
