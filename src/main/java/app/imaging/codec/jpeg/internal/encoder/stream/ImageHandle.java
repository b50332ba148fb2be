/*
 * Wraps a segment session and a StateHolder, and sends regions to the compositor that matches the
 * session's type. The constructor used sets a mode once: 2 for a SegmentWriter, 3 for a
 * SegmentWriterImpl and 0 otherwise. dispatch reads that mode to pick the compositor. The callback
 * and listener are read only when dispatch runs, so they must be set before that call to have an
 * effect. dispatchResponse builds default parse options, wraps a ResourceTable as the sink, and
 * then takes the same dispatch path.
 */
package app.imaging.codec.jpeg.internal.encoder.stream;

import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.core.memory.ImageParser;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.imaging.codec.jpeg.internal.encoder.segment.SegmentSession;
import app.imaging.codec.jpeg.internal.encoder.segment.SegmentWriter;
import app.imaging.codec.jpeg.internal.encoder.segment.SegmentWriterImpl;
import app.imaging.codec.jpeg.internal.encoder.segment.SegmentWriterState;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.imaging.codec.jpeg.internal.encoder.util.SegmentDispatch;
import app.geo.layer.imaging.internal.common.streams.SegmentVisitor;

public class ImageHandle implements ImageParser, ResponseDispatcher {
   private int mode;
   private StateHolder target;
   private SegmentSession source;
   private SegmentVisitor callback;
   private MemoryScope listener;
   private Point buffer = new Point();

   public ImageHandle(SegmentWriterState writer, StateHolder state) {
      this.init(writer, state);
   }

   public ImageHandle(SegmentWriterImpl writer, StateHolder state) {
      this.init(writer, state);
   }

   public ImageHandle(SegmentWriter writer, StateHolder state) {
      this.init(writer, state);
   }

   private void init(SegmentSession session, StateHolder state) {
      this.source = session;
      this.target = state;
      int resolvedMode;
      // The checks run in this order, so a session that passes the first check gets mode 2 even if
      // it would also pass the second.
      if (TypeUtils.isInstance(session, SegmentWriter.class)) {
         resolvedMode = 2;
      } else if (TypeUtils.isInstance(session, SegmentWriterImpl.class)) {
         resolvedMode = 3;
      } else {
         // The SegmentWriterState constructor lands here unless its object also passes one of the
         // checks above.
         resolvedMode = 0;
      }

      this.mode = resolvedMode;
   }

   public void setCallback(SegmentVisitor visitor) {
      this.callback = visitor;
   }

   @Override
   public final void setListener(MemoryScope scope) {
      this.listener = scope;
   }

   public void setBuffer(Point point) {
      this.buffer = point.copy();
   }

   @Override
   public boolean isActive() {
      return this.source.getState() != 5;
   }

   public SegmentBuilder getHeader() {
      return this.source.getBuilder();
   }

   @Override
   public void dispatch(ImageContext region, ParseOptions options, EventSink sink) {
      // The visitor is read here, so it is null if setCallback was never called, and it is passed
      // on as it is.
      SegmentVisitor visitor = this.callback;
      int currentMode = this.mode;
      if (currentMode == 2) {
         SegmentDispatch.writeTo(region, new TileCompositor((SegmentWriter)this.source, sink, options, visitor, this.target), this.target);
      } else if (currentMode == 3) {
         // Modes 2 and 3 go through SegmentDispatch and ignore the listener.
         SegmentDispatch.writeTo(region, new ImplCompositor((SegmentWriterImpl)this.source, sink, options, visitor, this.target), this.target);
      } else {
         // Only this path passes the listener on, and it processes the region directly rather than
         // through SegmentDispatch.
         StateCompositor compositor = new StateCompositor((SegmentWriterState)this.source, sink, options, visitor, this.target);
         compositor.setListener(this.listener);
         compositor.processRegion(region);
      }

   }

   @Override
   public ParseOptions getFormat() {
      return this.source.getOptions();
   }

   public int getMode() {
      return this.mode;
   }

   @Override
   public void dispatchResponse(ImageContext region, ResourceTable table) {
      // The adapter lets the compositor's output reach the ResourceTable, which is used as the
      // EventSink.
      ResourceAdapter adapter = new ResourceAdapter(table);
      ParseOptions options = new ParseOptions();
      options.setColorSpace(ColorSpace.getDefault());
      // Three bytes per pixel
      options.setRowStride(region.getWidth() * 3);
      this.dispatch(region, options, adapter);
   }
}
