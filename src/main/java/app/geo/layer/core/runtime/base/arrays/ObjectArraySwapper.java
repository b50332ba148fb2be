package app.geo.layer.core.runtime.base.arrays;

/**
 * Swaps two elements of an array backed by an Object[].
 */
final class ObjectArraySwapper implements AbstractArray.Swapper {
    private final AbstractArray array;

    ObjectArraySwapper(AbstractArray array) {
        this.array = array;
    }

    @Override
    public void swap(int from, int to) {
        AbstractArray.swapInObjectArray(array, from, to);
    }
}
