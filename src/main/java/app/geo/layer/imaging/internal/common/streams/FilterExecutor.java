/*
 * Runs a filter over an image region while a static, lock-guarded list records the images
 * currently being filtered. A nested call for the same image therefore returns without filtering.
 * Depending on the image's mode and the global evaluation mode, the filter is wrapped either in
 * SafeFilterWrapper, which first runs the image's pixel callback, or in PlainFilter. The image
 * then dispatches the region to that wrapper.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.internal.common.registry.ModeSelector;

/**
 * Applies filters to images, guarding against re-entrant filtering of the same image.
 */
public final class FilterExecutor {

  /**
   * Images with a filtering call in progress; this list is read and changed only under cacheLock.
   */
  private static final ResizableList<RasterImage> cache = new ResizableList<>();

  private static final Object cacheLock = new Object();

  /**
   * Applies the specified filter to the provided image.
   *
   * @param image  The image to which the filter will be applied.
   * @param pixels The region of the image to process.
   * @param filter The filter to be applied to the image data.
   */
  public static void applyFilter(final RasterImage image, final ImageContext pixels, final ResourceTable filter) {
    boolean bypass = false;
    final boolean registered = !RuntimeFlags.isBypassed(filter);
    // Filters flagged as bypassed skip registration, so they are never suppressed as nested calls.
    if (registered) {
      synchronized (FilterExecutor.cacheLock) {

        if (FilterExecutor.cache.containsItem(image)) {
          // the image is already being filtered; skip the nested application.
          bypass = true;
        } else {
          FilterExecutor.cache.append(image);
        }
      }
    }
    if (!bypass) {
      try {
        final int type = ModeSelector.modeOf(image);
        final EvalMode mode = Settings.getMode();
        // Since && binds before ||, the safe wrapper is used for mode 1, or for mode 0 while
        // settings report Evaluation.
        final ResourceTable result = type == 0 && mode == EvalMode.Evaluation || type == 1 ? new SafeFilterWrapper(image,
                                                                                                                   filter) : new PlainFilter(
                filter);
        image.dispatchResponse(pixels, result);
      } finally {
        // Runs even when dispatch throws, so the image is not left marked and later calls for it
        // are not skipped.
        synchronized (FilterExecutor.cacheLock) {
          if (registered && FilterExecutor.cache.containsItem(image)) {
            FilterExecutor.cache.removeValue(image);
          }
        }
      }
    }
  }

  static final class SafeFilterWrapper implements ResourceTable {
    private final ResourceTable inner;
    private final RasterImage colorFilter;

    public SafeFilterWrapper(final RasterImage colorFilter, final ResourceTable filter) {
      this.inner = filter;
      this.colorFilter = colorFilter;
    }

    @Override
    public final void split(final ImageContext bounds, final int[] pixels, final Point location, final Point pixelLocation) {
      // The callback is skipped for bypassed inner filters, but the inner split always runs.
      if (!RuntimeFlags.isBypassed(this.inner)) {
        CallbackLookup.lookup(this.colorFilter).process(bounds, pixels);
      }
      this.inner.split(bounds, pixels, location, pixelLocation);
    }
  }

}
