package thirdparty.pdf.core.internal.platform.system.drawing;

/**
 * Memory checks for bitmaps.
 */
final class BitmapSupport {
    private BitmapSupport() {
    }

    /**
     * True when a bitmap of the given size and bytes per pixel fits in the memory still free.
     */
    static boolean canFit(int width, int height, int bytesPerPixel) {
        return (long) width * height * bytesPerPixel < freeMemory();
    }

    /**
     * True when less than a quarter of the heap is free, so a canvas should not be kept between
     * drawing calls.
     */
    static boolean shouldReleaseCanvas() {
        return freeMemory() < Runtime.getRuntime().maxMemory() / 4;
    }

    private static long freeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
