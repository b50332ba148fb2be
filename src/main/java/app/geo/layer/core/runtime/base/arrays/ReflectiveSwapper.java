package app.geo.layer.core.runtime.base.arrays;

/**
 * Swaps two elements of an array of any element type, through the array's element accessors.
 */
final class ReflectiveSwapper implements AbstractArray.Swapper {
    private final AbstractArray array;

    ReflectiveSwapper(AbstractArray array) {
        this.array = array;
    }

    @Override
    public void swap(int from, int to) {
        AbstractArray.swapElements(array, from, to);
    }
}
