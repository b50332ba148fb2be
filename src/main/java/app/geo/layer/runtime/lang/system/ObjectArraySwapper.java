package app.geo.layer.runtime.lang.system;

/**
 * Swaps two elements of an array backed by an Object[].
 */
final class ObjectArraySwapper implements ArrayBase.IndexSwapper {
    private final Object[] items;

    ObjectArraySwapper(ArrayBase array) {
        this.items = (Object[]) ArrayBase.unwrap(array);
    }

    @Override
    public void swap(int first, int second) {
        Object value = items[first];
        items[first] = items[second];
        items[second] = value;
    }
}
