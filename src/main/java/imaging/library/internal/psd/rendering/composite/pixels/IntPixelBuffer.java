/*
 * Records the latest pixel array and region passed to split so that a later getPixels can return
 * the array. The array is stored by reference, but the context and points are copied into
 * instances this object owns.
 */
package imaging.library.internal.psd.rendering.composite.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;

public class IntPixelBuffer implements ResourceTable {
  private int[] pixels;
  
  private final ImageContext state = new ImageContext();
  
  private final Point leftIn = new Point();
  
  private final Point rightIn = new Point();
  
  public final int[] getPixels() {
    return this.pixels;
  }
  
  @Override
  public final void split(ImageContext state, int[] pixels, Point leftIn, Point rightIn) {
    // The array itself is kept, not copied, so later writes by the caller show through getPixels.
    this.pixels = pixels;
    // copyTo writes into the final fields, so the same three objects are reused across calls.
    state.copyTo(this.state);
    leftIn.copyTo(this.leftIn);
    rightIn.copyTo(this.rightIn);
  }
}
