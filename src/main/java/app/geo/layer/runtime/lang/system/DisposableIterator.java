package app.geo.layer.runtime.lang.system;

/**
 * Text of a running number, for suffixes that tell repeated names apart.
 */
public final class DisposableIterator {
    private DisposableIterator() {
    }

    public static String numberSuffix(int number) {
        return Integer.toString(number);
    }
}
