/*
 * Adapts row passes of a region into the wrapped filter, translating each incoming rectangle by
 * the offset between the image bounds and the requested bounds. In interlaced mode it counts the
 * rows already delivered and fills any gaps with zero-filled blocks. It also widens narrower
 * passes into full-width buffers before passing them on. Calls to split must arrive with a
 * constant width and with row positions that never go backwards. flush must follow the last pass
 * so the trailing rows reach the filter.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.internal.common.mapping.LongMapper;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.errors.ParseException;

/**
 * Wrapper for filters to support filtering of interlaced images.
 */
public class InterlacedFilter extends ImageReader implements LongMapper, ResourceTable {
  /**
   * Copy of the requested bounds; its width and height define the full-width rows and the total
   * row count that flush aims for.
   */
  private final ImageContext buffer = new ImageContext();
  private boolean interlaced = false;
  /**
   * Rows already handed downstream in interlaced mode; each pass's y is compared against it to
   * detect gaps or out-of-order input.
   */
  private int processedRows = 0;
  /**
   * Width of the first interlaced pass; -1 means no pass has arrived yet.
   */
  private int passWidth = -1;
  /**
   * Image origin minus requested origin: an image at (10, 5) with bounds at (4, 5) gives (6, 0),
   * which is added to every incoming rectangle.
   */
  private Point offset;
  private ResourceTable filter;

  public InterlacedFilter(final RasterImage image, final ImageContext bounds, final ResourceTable filter, final ImageCallback mode) {
    this(image, bounds, filter, mode, false);
  }

  public InterlacedFilter(final RasterImage image, ImageContext bounds1, final ResourceTable filter, final ImageCallback mode, final boolean interlaced) {
    final ImageContext orig = image.getBounds();
    final int diffX = orig.getX() - bounds1.getX();
    final int diffY = orig.getY() - bounds1.getY();
    this.offset = new Point(diffX, diffY);
    bounds1.copyTo(this.buffer);
    // Interlacing is on only when the caller requests it and the requested bounds differ from the
    // image's own bounds.
    this.interlaced = !orig.equals(bounds1) && interlaced;

    // When the image requires it, the filter is wrapped in a PixelImage, which disposeInternal
    // later commits.
    if (DisposableIterator.needsPixelImage(image)) {
      final PixelImage im = new PixelImage(image, bounds1, filter, mode);
      this.filter = im;
    } else {
      this.filter = filter;
    }
  }

  private void flushRows(final ImageContext bounds) {
    final int w = bounds.getWidth();
    final int h = bounds.getHeight();
    final int size = w * h;
    // The array is zero-filled, so skipped rows reach the filter as all-zero pixels.
    final int[] pixels = new int[size];
    this.filter.split(bounds, pixels, bounds.getOrigin(), new Point(bounds.getMaxX(), bounds.getMaxY()));

    this.processedRows += h;
  }

  @Override
  public long mapLong(final long argb) {
    long sum = 0L;
    // Delegates to the wrapped filter when it is a LongMapper; when the cast yields null the
    // result stays 0.
    final LongMapper cast = TypeUtils.cast(this.filter, LongMapper.class);
    if (cast != null) {
      sum += cast.mapLong(argb);
    }
    return sum;
  }

  @Override
  public void split(final ImageContext bounds, final int[] pixels, final Point location, final Point pixelLocation) {

    // Shifts the caller's bounds object in place, so every later step and the downstream filter
    // see the translated rectangle.
    bounds.setX(bounds.getX() + this.offset.getXCoord());
    bounds.setY(bounds.getY() + this.offset.getYCoord());
    if (this.interlaced) {

      if (this.passWidth < 0) {
        this.passWidth = bounds.getWidth();
      } else if (this.passWidth != bounds.getWidth()) {

        throw new ParseException("Support only interlaced processing.");
      }

      // Example: with processedRows at 4 and a pass at y 7, a 3-row zero block is pushed first,
      // bringing processedRows to 7.
      if (this.processedRows < bounds.getY()) {
        final ImageContext skippedBounds = new ImageContext(0, this.processedRows, this.buffer.getWidth(), bounds.getY() - this.processedRows);
        this.flushRows(skippedBounds);
      }

      // A pass starting above the rows already delivered cannot be reordered and is rejected.
      if (this.processedRows != bounds.getY()) {
        throw new ParseException("Incorrect current bottom.");
      }

      // A pass narrower than the buffer is copied row by row into a full-width buffer.
      final int h = bounds.getHeight();
      if (bounds.getWidth() < this.buffer.getWidth()) {
        final ImageContext delayedBounds = new ImageContext(0, this.processedRows, this.buffer.getWidth(), h);
        final int w = delayedBounds.getWidth();
        final int size = w * delayedBounds.getHeight();
        final int[] pixelsBuf = new int[size];

        // copy data.
        final int ix1 = bounds.getX();
        final int ix1W = bounds.getWidth();
        // Right padding: each row starts ix1 columns in, copies ix1W values and then skips ix2, so
        // the destination stride is ix1 + ix1W + ix2.
        final int ix2 = this.buffer.getWidth() - bounds.getMaxX();

        for (int i0 = 0, i1 = 0, y = 0; y < h; y++) {
          System.arraycopy(pixels, i1, pixelsBuf, ix1 + i0, ix1W);
          i0 += ix1 + ix1W + ix2;
          i1 += ix1W;
        }
        this.filter.split(delayedBounds, pixelsBuf, delayedBounds.getOrigin(), new Point(delayedBounds.getMaxX(), delayedBounds.getMaxY()));
      } else {
        // process in original.
        this.filter.split(bounds, pixels, location, pixelLocation);
      }

      // The rows are counted whichever branch ran, which keeps the next pass's y check aligned.
      this.processedRows += h;
    } else {
      this.filter.split(bounds, pixels, location, pixelLocation);
    }
  }

  @Override
  protected final void disposeInternal() {
    // Commits the PixelImage and drops the reference; flush reads this.filter, so it has to run
    // before disposal.
    if (this.filter instanceof PixelImage) {
      final PixelImage fi = (PixelImage) this.filter;
      fi.commit();
      this.filter = null;
    }
    super.disposeInternal();
  }

  public void flush() {
    // Sends any rows the passes never reached, from processedRows down to the buffer height, as
    // zero pixels.
    if (this.interlaced && this.processedRows < this.buffer.getHeight()) {
      final ImageContext skippedBounds = new ImageContext(0, this.processedRows, this.buffer.getWidth(), this.buffer.getHeight() - this.processedRows);
      this.flushRows(skippedBounds);
    }
  }
}
