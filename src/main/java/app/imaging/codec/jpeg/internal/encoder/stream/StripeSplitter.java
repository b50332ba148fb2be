/*
 * Clips fixed-height stripes to a region, trimming the first stripe to the region's top and the
 * last stripe to its bottom while keeping x and width.
 */
package app.imaging.codec.jpeg.internal.encoder.stream;

import app.geo.layer.imaging.core.ImageContext;

public final class StripeSplitter {
   // Returns the part of the region covered by one stripe of blockRows * 8 rows
   public static ImageContext stripeRange(int stripeIndex, int lastStripe, int blockRows, ImageContext region) {
      int stripeHeight = blockRows * 8;
      int firstStripe = region.getY() / stripeHeight;
      // For example, blockRows 2 gives a height of 16; a region from y 10 to 40 gives stripe 0 as
      // 10+6, stripe 1 as 16+16 and stripe 2 as 32+8.
      int top = stripeIndex == firstStripe ? region.getY() : stripeIndex * stripeHeight;
      int height;
      if (stripeIndex == lastStripe) {
         if (stripeIndex == firstStripe) {
            height = region.getBottom() - region.getY();
         } else {
            height = region.getBottom() - stripeIndex * stripeHeight;
         }
      } else if (stripeIndex == firstStripe) {
         height = (stripeIndex + 1) * stripeHeight - region.getY();
      } else {
         height = stripeHeight;
      }

      return new ImageContext(region.getX(), top, region.getWidth(), height);
   }
}
