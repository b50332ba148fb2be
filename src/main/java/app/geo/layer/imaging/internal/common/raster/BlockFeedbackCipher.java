/*
 * Reads the rows of a stored raster image strip by strip and passes them on in two ways.
 * dispatchResponse runs a SizedDecryptor per strip: it reads the strip's bytes, turns them into
 * int pixels through the subclass's transformBlocks and splits them into a ResourceTable. applyTo
 * runs a SizeEstimatingEncryptor: it reads the same bytes, converts them with a ProcessorFactory
 * processor into the requested color space and emits them to an EventSink. Both run through
 * ImageRunner with the shared StateHolder and report per-row and whole-strip byte estimates
 * through SizeProvider. createParameters maps the bit depth to the color space that callers pass
 * back into applyTo.
 */
package app.geo.layer.imaging.internal.common.raster;

import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.internal.common.io.StreamReader;
import app.geo.layer.imaging.internal.common.memory.ArraySize;
import app.geo.layer.imaging.internal.common.memory.ImageOperation;
import app.geo.layer.imaging.internal.common.options.ColorFormatOption;
import app.geo.layer.imaging.internal.common.processing.ProcessorFactory;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.common.sizes.TypeSizes;
import app.geo.layer.imaging.internal.common.streams.ImageRunner;
import app.geo.layer.imaging.internal.common.streams.MemoryLimit;
import app.geo.layer.imaging.internal.common.streams.SizeProvider;
import app.geo.layer.core.runtime.base.arrays.ByteStrings;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.bmp.IndexedImage;
import app.geo.layer.imaging.palette.PixelMap;

public abstract class BlockFeedbackCipher extends FeedbackBase implements ResponseDispatcher {
   /**
    * May be null; it is handed to ImageRunner and, when present, supplies the payload for
    * conversion.
    */
   private final StateHolder state;
   private IndexedImage cipher;

   protected BlockFeedbackCipher(ImageParams params, OffsetStream streamContainer, ImageCallback buffer, StateHolder state) {
      super(params, streamContainer, buffer);
      this.state = state;
   }

   /**
    * Hook called with each strip's raw bytes before conversion; it does nothing unless overridden.
    */
   public void reset(byte[] initBuf) {
   }

   @Override
   public boolean isSegmented() {
      return true;
   }

   /**
    * bytesPerRow is the layout stride, the distance between consecutive rows in source.
    */
   public abstract void transformBlocks(int[] pixels, byte[] source, ImageContext strip, int bytesPerRow);

   @Override
   public void applyTo(ImageContext strip, ParseOptions parameters, EventSink sink) {
      // setCipher must have been called first, because the cipher's size hint sets the operation's
      // capacity.
      BlockFeedbackCipher.SizeEstimatingEncryptor operation = new BlockFeedbackCipher.SizeEstimatingEncryptor(this, parameters, sink);
      operation.setCapacity(this.cipher.getSizeHint());
      ImageRunner.run(strip, operation, this.state);
   }

   @Override
   public ParseOptions createParameters() {
      ParseOptions parameters = new ParseOptions();
      ImageParams bitmapParams = this.getParams();
      parameters.setBuffer(this.getBuffer());
      parameters.setRowStride(bitmapParams.getRowStride());
      ColorSpace colorSpace;
      // The mask reads the depth as an unsigned 16-bit value. Depths 1, 2 and 4 map to indexed
      // spaces, 8 maps to gray, and 16 maps to rgb565 or argb1555 depending on whether a
      // ColorFormatOption is found for this reader.
      switch(bitmapParams.getBitDepth() & '\uffff') {
      case 1:
         colorSpace = ColorSpace.indexed1();
         break;
      case 2:
         colorSpace = ColorSpace.indexed2();
         break;
      case 4:
         colorSpace = ColorSpace.indexed4();
         break;
      case 8:
         colorSpace = ColorSpace.gray8();
         break;
      case 16:
         if (TypeUtils.lookup(this, ColorFormatOption.class).exists()) {
            colorSpace = ColorSpace.rgb565();
         } else {
            colorSpace = ColorSpace.argb1555();
         }
         break;
      case 24:
         colorSpace = ColorSpace.rgb24();
         break;
      case 32:
         colorSpace = ColorSpace.argb32();
         break;
      default:
         // Any other depth, such as 12, raises ParseFailureMarker with the depth in its message.
         throw new ParseFailureMarker(StringUtil2.concat("The ", ByteStrings.toText(bitmapParams.getBitDepth() & '\uffff'), " bits count is not supported."));
      }

      parameters.setColorSpace(colorSpace);
      return parameters;
   }

   @Override
   public void dispatchResponse(ImageContext strip, ResourceTable table) {
      BlockFeedbackCipher.SizedDecryptor operation = new BlockFeedbackCipher.SizedDecryptor(this, table);
      ImageRunner.run(strip, operation, this.state);
   }

   public void setCipher(IndexedImage cipher) {
      this.cipher = cipher;
   }

   static class BlockProcessor extends ImageOperation {
      protected final BlockFeedbackCipher owner;

      protected BlockProcessor(BlockFeedbackCipher owner) {
         this.owner = owner;
      }

      /**
       * Rows are packed back to back at stride intervals while the file offset moves by step, so
       * buf row 0 is always the strip's first row whichever way the rows are stored. The reader
       * wraps the base stream and is closed even when a read fails.
       */
      protected final byte[] readRows(ImageContext strip) {
         BlockLayout layout = this.owner.computeLayout(strip);
         int rowCount = strip.getRowCount();
         byte[] buf = new byte[layout.stride * rowCount];
         long offset = layout.byteOffset;
         long step = layout.step;
         OffsetStream streamContainer = this.owner.getStream();
         StreamReader is = new StreamReader(streamContainer.getBaseStream());

         try {
            for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
               is.seek(offset);
               is.readFully(buf, layout.stride * rowIndex, layout.stride);
               offset += step;
            }

            return buf;
         } finally {
            is.close();
         }
      }
   }

   static final class SizedDecryptor extends BlockProcessor implements SizeProvider {
      private final ResourceTable table;

      public SizedDecryptor(BlockFeedbackCipher owner, ResourceTable table) {
         super(owner);
         this.table = table;
      }

      /**
       * Per-row estimate: one row of int pixels plus one row of source bytes.
       */
      @Override
      public final long regionBytes(ImageContext strip) {
         long bytes = ArraySize.sizeOf(int.class, strip.getPixelCount());
         BlockLayout layout = this.owner.computeLayout(strip);
         bytes += ArraySize.sizeOf(byte.class, layout.stride);
         return bytes;
      }

      @Override
      public final long regionOffset(ImageContext strip) {
         // Whole-strip estimate: the same two arrays sized for every row of the strip.
         long bytes = ArraySize.sizeOf(int.class, strip.getPixelCount() * strip.getRowCount());
         BlockLayout layout = this.owner.computeLayout(strip);
         bytes += ArraySize.sizeOf(byte.class, layout.stride * strip.getRowCount());
         return bytes;
      }

      @Override
      public final long totalBytes() {
         // Fixed cost of one int plus one byte, independent of the strip.
         return ArraySize.sizeOf(int.class, 1) + ArraySize.sizeOf(byte.class, 1);
      }

      @Override
      public final void process(ImageContext strip) {
         int pixelsCount = strip.getPixelCount() * strip.getRowCount();
         // A positive limit caps the pixels per strip, and zero or less means no cap. Exceeding
         // the cap raises OutOfMemoryError before anything is allocated.
         int limit = MemoryLimit.limit();
         if (limit > 0 && pixelsCount > limit) {
            throw new OutOfMemoryError();
         } else {
            int[] pixels = new int[pixelsCount];
            byte[] source = this.readRows(strip);
            // Every row in source has the same stride, so dividing by the row count recovers it.
            int cb = source.length / strip.getRowCount();
            this.owner.transformBlocks(pixels, source, strip, cb);
            // Pixels are split into the table at the strip's block index, with getX and getY as
            // the origin.
            this.table.split(strip, pixels, strip.getBlockIndex(), new Point(strip.getX(), strip.getY()));
         }
      }
   }

   static final class SizeEstimatingEncryptor extends BlockProcessor implements SizeProvider {
      private final EventSink sink;
      private final ColorSpace colorSpace;
      private final PixelMap pixelMap;
      private final PixelMap alphaMap;
      private final int samples;
      private final int rowBytes;
      private final int width;
      private final ImageCallback callback;

      /**
       * Conversion settings are copied out of parameters once, so every strip run by this
       * operation reuses them.
       */
      SizeEstimatingEncryptor(BlockFeedbackCipher owner, ParseOptions parameters, EventSink sink) {
         super(owner);
         this.sink = sink;
         this.colorSpace = parameters.getColorSpace();
         this.callback = parameters.getBuffer();
         this.width = parameters.getWidth();
         this.pixelMap = parameters.getPixelMap();
         this.alphaMap = parameters.getAlphaMap();
         this.samples = parameters.getSamples();
         this.rowBytes = parameters.getRowBytes();
      }

      @Override
      public final long regionBytes(ImageContext strip) {
         // Per-row estimate: one source row plus one output row, whose stride ImageParams derives
         // from the owner's width and the target color space's bit count.
         BlockLayout layout = this.owner.computeLayout(strip);
         long bytes = ArraySize.sizeOf(byte.class, layout.stride);
         ImageParams parameters = new ImageParams();
         parameters.reset();
         parameters.setWidth(this.owner.getParams().getWidth());
         parameters.setBitDepth(this.colorSpace.bitCount() & '\uffff');
         bytes += ArraySize.sizeOf(byte.class, parameters.getRowStride());
         return bytes;
      }

      @Override
      public final long regionOffset(ImageContext strip) {
         BlockLayout layout = this.owner.computeLayout(strip);
         // Whole-strip estimate: both row sizes multiplied by the row count.
         long bytes = ArraySize.sizeOf(byte.class, layout.stride * strip.getRowCount());
         ImageParams parameters = new ImageParams();
         parameters.reset();
         parameters.setWidth(this.owner.getParams().getWidth());
         parameters.setBitDepth(this.colorSpace.bitCount() & '\uffff');
         bytes += ArraySize.sizeOf(byte.class, parameters.getRowStride() * strip.getRowCount());
         return bytes;
      }

      @Override
      public final long totalBytes() {
         // Fixed cost built from type sizes, independent of the strip.
         return (long)(TypeSizes.sizeOf(int.class) << 2) + TypeSizes.sizeOf(long.class) + 32L + (long)(TypeSizes.sizeOf(byte.class) << 1);
      }

      @Override
      public final void process(ImageContext strip) {
         byte[] source = this.readRows(strip);
         // Raw strip bytes go to the owner's reset hook before conversion.
         this.owner.reset(source);
         ImageParams sourceParameters = this.owner.getParams();
         ImageParams parameters = new ImageParams();
         parameters.reset();
         parameters.setWidth(sourceParameters.getWidth());
         parameters.setBitDepth(this.colorSpace.bitCount() & '\uffff');
         // Output is sized from the caller's rowBytes, one block per row of the strip.
         byte[] buf = new byte[this.rowBytes * strip.getRowCount()];
         // Without a StateHolder the processor receives a null payload.
         Object payload = this.owner.state != null ? this.owner.state.getPayload() : null;
         // The processor converts source from offset 0 into buf from offset 0, using the source
         // geometry, the callback buffer, the target color space, the pixel and alpha maps and the
         // sample count.
         ProcessorFactory.create(sourceParameters.getWidth(), sourceParameters.getHeight(), sourceParameters.getRowStride(), this.owner.getBuffer(), sourceParameters.getChannels(), strip, this.callback, this.colorSpace, this.rowBytes, this.width, this.pixelMap, this.alphaMap, this.samples, payload).process(strip, source, 0, buf, 0);
         // Converted rows are emitted with the strip's block index and its getX, getY origin.
         this.sink.emit(strip, buf, strip.getBlockIndex(), new Point(strip.getX(), strip.getY()));
      }
   }
}
