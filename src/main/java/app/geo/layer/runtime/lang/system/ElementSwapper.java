package app.geo.layer.runtime.lang.system;

/**
 * Swaps two elements of an array through its flat element access.
 */
final class ElementSwapper implements ArrayBase.IndexSwapper {
    private final ArrayBase array;

    ElementSwapper(ArrayBase array) {
        this.array = array;
    }

    @Override
    public void swap(int first, int second) {
        Object value = array.getFlat(first);
        array.setFlat(array.getFlat(second), first);
        array.setFlat(value, second);
    }
}
