/*
 * Fills a caller's int pixel array for an area by asking the dispatcher to write into a reusable
 * IntPixelBuffer. The array is then copied out, so the caller's array must not be longer than the
 * buffer's.
 */
package imaging.library.internal.psd.rendering.composite.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;

public class IntBufferFilter implements ResourceTable {
  private ResponseDispatcher dispatcher;
  
  private IntPixelBuffer buffer;
  
  public IntBufferFilter(ResponseDispatcher dispatcher) {
    this.dispatcher = dispatcher;
    this.buffer = new IntPixelBuffer();
  }
  
  @Override
  public final void split(ImageContext state, int[] pixels, Point leftIn, Point rightIn) {
    // The dispatcher is expected to call split on the buffer; otherwise getPixels still holds the
    // previous array, or null on the first call.
    this.dispatcher.dispatchResponse(state.getArea(), this.buffer);
    // The copy length comes from the caller's array, so a longer buffer is truncated to fit.
    System.arraycopy(this.buffer.getPixels(), 0, pixels, 0, pixels.length);
  }
}
