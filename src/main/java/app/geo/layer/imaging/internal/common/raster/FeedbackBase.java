/*
 * Base for raster readers that hold image parameters, an offset stream and an optional callback
 * buffer, and that map a strip of pixels to byte positions in the stored rows. computeLayout is
 * the shared step: subclasses call it to learn where a strip's rows start, how many bytes each row
 * holds and which way successive rows run, then seek and read or write at those positions. finish
 * closes the stream before the base reader finishes.
 */
package app.geo.layer.imaging.internal.common.raster;

import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.streams.BufferReader;
import app.geo.layer.imaging.internal.common.streams.StreamUtil;

public class FeedbackBase extends app.geo.layer.imaging.core.ImageReader {
   private final ImageParams params;
   private final OffsetStream stream;
   private final ImageCallback buffer;
   private BufferReader bufferView;

   /**
    * A null stream is rejected at once; params and buffer may be null, and bufferView is created
    * only when buffer is non-null, so getBufferView returns null otherwise.
    */
   protected FeedbackBase(ImageParams params, OffsetStream streamContainer, ImageCallback buffer) {
      if (streamContainer == null) {
         throw new ImageException("streamContainer");
      } else {
         this.params = params;
         this.stream = streamContainer;
         this.buffer = buffer;
         if (buffer != null) {
            this.bufferView = new BufferReader(buffer);
         }

      }
   }

   protected final OffsetStream getStream() {
      return this.stream;
   }

   protected final ImageParams getParams() {
      return this.params;
   }

   /**
    * Worked case with bit depth 4, row stride 8, width 10, getRowIndex 3 and getX 7: start bit 12
    * gives byteOffset 1 and bitOffset 4, and end bit 28 rounds up to 4 bytes, so span and stride
    * are 3. aligned is false because 28 is not a multiple of 8.
    */
   public BlockLayout computeLayout(ImageContext strip) {
      BlockLayout layout = new BlockLayout();
      long sourceByteOffset = (long)(strip.getRowIndex() * this.params.getBitDepth());
      layout.byteOffset = sourceByteOffset / 8L;
      layout.bitOffset = (int)(sourceByteOffset % 8L);
      int x = strip.getX();
      int bytesCount = x * this.params.getBitDepth();
      long rowByteCount = (long)((bytesCount - 1) / 8 + 1);
      int imageBytesPerRow = this.params.getRowStride();
      layout.span = (int)(rowByteCount - layout.byteOffset);
      boolean aligned;
      // A strip reaching the full width takes the padded row stride, so its stride includes row
      // padding and its end counts as aligned.
      if (x == this.params.getWidth()) {
         rowByteCount = (long)imageBytesPerRow;
         aligned = true;
      } else {
         aligned = bytesCount % 8 == 0;
      }

      layout.aligned = aligned;
      layout.stride = (int)(rowByteCount - layout.byteOffset);
      // Data offset is added only after stride is taken, because stride is a length within a row
      // and not a file position.
      layout.byteOffset += this.params.getDataOffset();
      // A non-negative height means the rows are stored bottom-up.
      if (this.params.getHeight() >= 0) {
         layout.byteOffset += (long)(imageBytesPerRow * (this.params.getHeight() - 1 - strip.getFlipIndex()));
         // A negative step walks from the last stored row back toward the first.
         layout.step = (long)(-imageBytesPerRow);
      } else {
         layout.byteOffset += (long)(strip.getFlipIndex() * imageBytesPerRow);
         layout.step = (long)imageBytesPerRow;
      }

      return layout;
   }

   protected final ImageCallback getBuffer() {
      return this.buffer;
   }

   @Override
   protected final void finish() {
      StreamUtil.closeStream(this.stream);
      super.finish();
   }

   protected final ImageCallback getBufferView() {
      return this.bufferView;
   }
}
