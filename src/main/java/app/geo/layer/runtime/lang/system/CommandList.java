/*
 * Passes copyRange through unchanged to ArrayBase.copyRange, so every check and effect comes from
 * that method.
 */
package app.geo.layer.runtime.lang.system;

/**
 * Copying between wrapped arrays.
 */
public final class CommandList {
    private CommandList() {
    }

    public static void copyRange(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray,
                                 int destinationIndex, int length) {
        ArrayBase.copyRange(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }
}
