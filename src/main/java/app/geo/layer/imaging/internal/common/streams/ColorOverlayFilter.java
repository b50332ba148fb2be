/*
 * Flattens alpha against a fixed RGB overlay color across the whole pixel array, then forwards the
 * array to the next table. mapLong simply delegates to the next table when it is a LongMapper and
 * returns 0 otherwise.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.internal.common.mapping.LongMapper;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

/**
 * Removes transparency by blending pixels with an overlay color.
 */
public class ColorOverlayFilter implements LongMapper, ResourceTable {
  private final int red;
  private final int green;
  private final int blue;

  private final ResourceTable next;

  public ColorOverlayFilter(final int overlayColor, final ResourceTable filter) {
    // The overlay's alpha byte is ignored; only its RGB channels are kept.
    this.red = overlayColor >> 16 & 0xFF;
    this.green = overlayColor >> 8 & 0xFF;
    this.blue = overlayColor & 0xFF;
    this.next = filter;
  }

  @Override
  public long mapLong(final long argb) {
    long sum = 0L;
    final LongMapper cast = TypeUtils.cast(this.next, LongMapper.class);
    if (cast != null) {
      sum += cast.mapLong(argb);
    }
    return sum;
  }

  @Override
  public void split(final ImageContext bounds, final int[] pixels, final Point location, final Point pixelLocation) {

    // Every element of pixels is processed, regardless of the bounds.
    for (int i = 0, pixelsLength = pixels.length; i < pixelsLength; i++) {
      final int a = pixels[i];
      final int a1 = a >>> 24;
      final int r = a >> 16 & 0xFF;
      final int g = a >> 8 & 0xFF;
      final int b = a & 0xFF;
      if (a1 < 0xFF) {
        // fully transparent pixels take the overlay color, partly transparent ones are blended with it.
        int newR;
        int newG;
        int newB;
        if (a1 == 0) {
          newR = this.red;
          newG = this.green;
          newB = this.blue;
        } else {
          // Example with alpha 128: a channel of 200 over an overlay of 0 gives 200*128/255 = 100,
          // while a channel of 0 over an overlay of 255 gives 255*127/255 = 127. The two terms
          // never sum past 255.
          newR = r * a1 / 0xFF;
          newR += this.red * (0xFF - a1) / 0xFF & 0xFF;
          newG = g * a1 / 0xFF;
          newG += this.green * (0xFF - a1) / 0xFF & 0xFF;
          newB = b * a1 / 0xFF;
          newB += this.blue * (0xFF - a1) / 0xFF & 0xFF;
        }
        // The output is always fully opaque; pixels already at alpha 255 are left untouched.
        pixels[i] = newR << 16 | 0xFF << 24 | newG << 8 | newB;
      }
    }

    this.next.split(bounds, pixels, location, pixelLocation);
  }
}
