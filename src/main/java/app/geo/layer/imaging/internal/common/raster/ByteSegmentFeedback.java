/*
 * Writes pixel rows to the stream and joins pixels that share a byte across strips when the bit
 * depth is below 8. Sub-byte pixels that straddle a strip boundary are held in lastByte: update
 * and decrypt leave an unfinished trailing byte there and fold it into the next strip's first byte
 * through the per-pixel masks, so strips of a row must be handled in order. writeBlocks then seeks
 * to each row's position and writes one block per row.
 */
package app.geo.layer.imaging.internal.common.raster;

import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.exceptions.Interrupted;
import app.geo.layer.imaging.threading.TaskContext;

public abstract class ByteSegmentFeedback extends FeedbackBase {
   private byte[] carry;
   private int[] masks;
   private byte lastByte;

   protected ByteSegmentFeedback(ImageParams params, OffsetStream streamContainer, ImageCallback buffer) {
      super(params, streamContainer, buffer);
      // For depths that are multiples of 8, bitOffset is always zero and every strip end is
      // aligned, so shiftBits is not reached and masks can stay null.
      int bitCount = params.getBitDepth() & '\uffff';
      if (bitCount < 8) {
         int pixelsCount = 8 / bitCount;
         int bitMask = (1 << bitCount) - 1;
         this.masks = new int[pixelsCount];

         for(int index = 0; index < pixelsCount; ++index) {
            // Masks run from the high bits down: for 2-bit pixels they are 0xC0, 0x30, 0x0C and
            // 0x03, so pixel 0 sits in the top bits.
            int shift = (pixelsCount - index - 1) * bitCount;
            this.masks[index] = bitMask << shift;
         }

      }
   }

   // Merges the masked pixels of buf[off] into the pending partial byte and flushes it when complete.
   private void shiftBits(int bitCount, int i, int bitLen, byte[] buf, int off, boolean trim) {
      while(i < this.masks.length && bitLen > 0) {
         int temp = this.lastByte & 255;
         int x = buf[off] & 255;
         temp |= (byte)(this.masks[i] & x) & 255;
         this.lastByte = (byte)temp;
         ++i;
         bitLen -= bitCount;
      }

      // A byte is written back only when its last pixel slot is filled or the strip ends the row;
      // otherwise it stays pending in lastByte for the next strip.
      if (i == this.masks.length || trim) {
         buf[off] = this.lastByte;
         this.lastByte = 0;
      }

   }

   private void writeBlocks(byte[] buf, int blockSize, int blockLen, long offset, long step, int countBlocks) {
      TaskContext context = TaskContext.current();
      // A buffer whose length no longer matches, as when the caller has shrunk the stride by one
      // for a pending partial byte, is written in blocks of blockLen instead.
      if (buf.length != blockSize * countBlocks) {
         blockSize = blockLen;
      }

      OffsetStream stream = this.getStream();

      for(int index = 0; index < countBlocks; ++index) {
         // Cancellation is checked on the first row and on every 64th row after it, and raises
         // Interrupted.
         if ((index & 63) == 0 && context.isCancelled()) {
            throw new Interrupted("The operation has been interrupted.");
         }

         stream.seekToPosition(offset);
         stream.write(buf, blockSize * index, blockSize);
         offset += step;
      }

   }

   public void update(ImageContext strip, int[] pixels) {
      BlockLayout layout = this.computeLayout(strip);
      byte[] buffer = new byte[layout.stride * strip.getRowCount()];
      // A strip starting mid-byte seeds its first byte with the pixels left pending by the
      // previous strip, so transform can OR in the rest.
      if (layout.bitOffset != 0) {
         buffer[0] = this.lastByte;
      }

      this.transform(buffer, pixels, strip, layout);
      boolean isDirect = this.getParams().isDirect();
      // In direct mode the carry array, set beforehand with setCarry, is written as one sequential
      // run instead of the transformed buffer.
      byte[] buf = isDirect ? this.getCarry() : buffer;
      if (!layout.aligned) {
         --layout.stride;
         // The trailing partial byte is kept for the next strip instead of being written now.
         this.lastByte = buf[buf.length - 1];
      }

      if (isDirect) {
         this.getStream().writeBytes(buf);
      } else {
         this.writeBlocks(buf, layout.stride, layout.span, layout.byteOffset, layout.step, strip.getRowCount());
      }

   }

   public void setCarry(byte[] carry) {
      this.carry = carry;
   }

   protected abstract void transform(byte[] buffer, int[] pixels, ImageContext strip, BlockLayout layout);

   public void decrypt(ImageContext strip, byte[] buf, int off) {
      BlockLayout layout = this.computeLayout(strip.getSubContext()).adjusted();
      int x = strip.getX();
      int width = this.getParams().getWidth();
      // Reaching the row's last pixel forces any pending byte to be flushed, since no later strip
      // in this row will complete it.
      boolean trim = x == width;
      boolean oneByteChecked = false;
      if (layout.bitOffset != 0) {
         int bitCount = this.getParams().getBitDepth() & '\uffff';
         int bitLen = strip.getPixelCount() * bitCount;
         int bitOffset = layout.bitOffset;
         // bitOffset / bitCount gives the first mask slot the strip occupies; for example,
         // bitOffset 4 with 2-bit pixels starts at slot 2.
         this.shiftBits(bitCount, bitOffset / bitCount, bitLen, buf, off, trim);
         oneByteChecked = true;
      }

      if (!layout.aligned) {
         --layout.stride;
         int bitCount = this.getParams().getBitDepth() & '\uffff';
         int startByte = strip.getRowIndex() * bitCount / 8;
         int bitsCount = x * bitCount;
         int lastRowByte = (bitsCount - 1) / 8;
         int lastRowByteOffset = lastRowByte - startByte + off;
         // Skips the end byte when it is the same byte already merged above, which happens when
         // the whole strip lies inside one byte.
         if (!oneByteChecked || lastRowByteOffset != off) {
            // With 2-bit pixels, getX 7 and 3 pixels, 14 bits end 6 bits into byte 1, bitOffset is
            // 6 - 6 = 0 and count is 6. Slots 0 to 2 are merged and, unless trim is set, held in
            // lastByte.
            int bitOffset = bitsCount % 8 - bitCount * strip.getPixelCount();
            if (bitOffset < 0) {
               bitOffset = 0;
            }

            int count = bitsCount % 8 - bitOffset;
            this.shiftBits(bitCount, bitOffset / bitCount, count, buf, lastRowByteOffset, trim);
         }
      }

      this.writeBlocks(buf, layout.stride, layout.span, layout.byteOffset, layout.step, strip.getRowCount());
   }

   public byte[] getCarry() {
      return this.carry;
   }
}
