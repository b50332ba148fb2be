/*
 * Chooses and builds a concrete stream handler from the encode options' colour mode, and gives the
 * subclasses shared behaviour for passing bytes on to a delegate EventSink. create reads the mode
 * and maps mode 4 to mode 1 when a custom profile is present. For modes 2 and 3 it first fills
 * missing tables on the caller's options object, then opens both tables as ByteSources. At run
 * time, split turns int values into bytes through the subclass's toBytes and forwards them. The
 * delegate and context fields are not assigned here, so a subclass must set them before sendBytes,
 * split or scaleOffset are called.
 */
package app.imaging.codec.jpeg.internal.encoder.stream;

import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.imaging.codec.jpeg.internal.encoder.handlers.GrayHandler;
import app.imaging.codec.jpeg.internal.encoder.handlers.MetadataHandler;
import app.imaging.codec.jpeg.internal.encoder.handlers.PreviewHandler;
import app.imaging.codec.jpeg.internal.encoder.handlers.RgbHandler;
import app.imaging.codec.jpeg.internal.encoder.handlers.StreamingHandler;
import app.geo.layer.imaging.internal.common.mapping.LongMapper;
import app.imaging.codec.jpeg.internal.encoder.util.ByteSourceFactory;
import app.imaging.codec.jpeg.internal.encoder.util.StreamDefaults;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.options.JpegEncodeOptions;

public abstract class BaseStreamHandler implements LongMapper, ResourceTable, EventSink {
   protected EventSink delegate;
   protected ColorSpace context;

   /**
    * Mode 4 without a custom profile gives a StreamingHandler, and any mode outside 0 to 4 throws
    * UnsupportedColorException.
    */
   public static BaseStreamHandler create(EventSink sink, JpegEncodeOptions options) {
      int mode = options.getColorMode();
      // Mode 4 with a custom profile is handled like mode 1
      if (mode == 4 && options.getCustomProfile() != null) {
         mode = 1;
      }

      switch(mode) {
      case 0:
         return new RgbHandler(sink);
      case 1:
         return new GrayHandler(sink);
      case 2:
         // This writes default tables into the caller's options, so the caller sees them after
         // create returns.
         ensureDefaults(options);
         ByteSource primary = options.getPrimaryTable() != null ? ByteSourceFactory.open(options.getPrimaryTable().getData(), true) : null;
         ByteSource secondary = options.getSecondaryTable() != null ? ByteSourceFactory.open(options.getSecondaryTable().getData(), true) : null;
         return new PreviewHandler(sink, primary, secondary);
      case 3:
         ensureDefaults(options);
         ByteSource metadataPrimary = options.getPrimaryTable() != null ? ByteSourceFactory.open(options.getPrimaryTable().getData(), true) : null;
         ByteSource metadataSecondary = null;
         if (options.getSecondaryTable() != null) {
            metadataSecondary = ByteSourceFactory.open(options.getSecondaryTable().getData(), true);
         }

         // The table reads in the PreviewHandler and MetadataHandler cases are the same; both can
         // pass null to the handler only when a table is still null after ensureDefaults.
         return new MetadataHandler(sink, metadataPrimary, metadataSecondary);
      case 4:
         return new StreamingHandler(sink);
      default:
         throw new UnsupportedColorException();
      }
   }

   /**
    * Only null slots are replaced, so tables the caller already set are kept.
    */
   private static void ensureDefaults(JpegEncodeOptions options) {
      if (options.getPrimaryTable() == null) {
         options.setPrimaryTable(StreamDefaults.defaultPrimaryTable());
      }

      if (options.getSecondaryTable() == null) {
         options.setSecondaryTable(StreamDefaults.defaultSecondaryTable());
      }

   }

   protected abstract byte[] toBytes(int[] values);

   @Override
   public void sendBytes(ImageContext region, byte[] data, Point start, Point end) {
      this.delegate.sendBytes(region, data, start, end);
   }

   @Override
   public long scaleOffset(long value) {
      // For example, a context with 3 components gives value * 6. Multiplication is done in long
      // arithmetic, and a null context throws NullPointerException.
      return value * (this.context.getComponentCount() + 3);
   }

   @Override
   public void skipSegment(ImageContext region, byte[] data, Point start, Point end, StateHolder state) {
      // Calls to skipSegment always throw on this base class.
      throw new NotImplementedError();
   }

   @Override
   public void split(ImageContext region, int[] values, Point start, Point end) {
      // The bytes from the subclass go out with the same region and start and end points as the
      // call.
      byte[] data = this.toBytes(values);
      this.delegate.sendBytes(region, data, start, end);
   }
}
