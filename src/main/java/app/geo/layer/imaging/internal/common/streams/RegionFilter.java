/*
 * Validates a pixel block and runs the source image's pixel callback and its registered filter
 * over it. It then hands the block to the first downstream table that is not another RegionFilter.
 * The constructor registers the instance in FilterRegistry against the image and disposal detaches
 * it, so FilterRegistry.of(this) is only meaningful between those two points.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.internal.common.callback.PixelCallback;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.registry.FilterRegistry;
import app.geo.layer.core.runtime.base.arrays.ByteStrings;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

public class RegionFilter extends ImageReader implements ResourceTable {
  private final RasterImage source;
  private final ResourceTable next;

  public RegionFilter(final RasterImage image, final ResourceTable next) {
    this.next = next;
    this.source = image;
    FilterRegistry.attach(this, image);
  }

  @Override
  public void split(final ImageContext bounds, final int[] pixels, final Point location, final Point pixelLocation) {
    if (pixels == null) {
      throw new ImageException("pixels");
    }
    // Only whole-rectangle requests are accepted: the start must equal the bounds origin and the
    // end must equal its max corner.
    if (Point.areDifferent(location, bounds.getOrigin())) {
      throw new UnsupportedColorException("start",
                                          "Start point should correspond to rectangle location. Other values currently not supported.");
    }
    if (Point.areDifferent(pixelLocation, new Point(bounds.getMaxX(), bounds.getMaxY()))) {
      throw new UnsupportedColorException("end",
                                          "End point should correspond to rectangle right bottom point. Other values currently not supported.");
    }
    // Example: a 4 by 3 rectangle needs at least 12 values; longer arrays are accepted.
    final int dataLength = bounds.getWidth() * bounds.getHeight();
    if (pixels.length < dataLength) {
      throw new UnsupportedColorException("pixels",
                                          StringUtil2.concat("The pixels array cannot have less values than specified rectangle. Expected at least ",
                                                             ByteStrings.intToString(dataLength),
                                                             " integer values."));
    }
    // A missing callback skips the preprocessing step, but the null is still passed on to the
    // registry's apply.
    final PixelCallback callback = CallbackLookup.lookup(this.source);
    if (callback != null) {
      callback.process(bounds, pixels);
    }
    FilterRegistry.of(this).apply(this.source, bounds, pixels, this.source.getColorSpace(), callback);

    // Chained RegionFilters are skipped rather than invoked, so only this instance's registry work
    // runs and the block goes to the first non-RegionFilter table.
    ResourceTable ip = this.next;
    while (TypeUtils.isInstance(ip, RegionFilter.class)) {
      final RegionFilter regionFilter = TypeUtils.cast(ip, RegionFilter.class);
      ip = regionFilter.next;
    }

    ip.split(bounds, pixels, location, pixelLocation);
  }

  @Override
  protected final void disposeInternal() {
    FilterRegistry.detach(this);
    super.disposeInternal();
  }
}
