/*
 * Processes one image region per call. It sizes the request to the region, converts every block
 * entry through a ProcessorHandle, and sends each result to the EventSink as a tile placed at the
 * region position plus the entry offset. The constructor fixes the target options: the request's
 * own when no parent is given, otherwise the parent's, with needsConversion set when the two color
 * space types differ. createProcessor chooses the stage for that case. The metadata payload in
 * state and a single byte pool are shared by every stage and handle the compositor creates.
 */
package app.imaging.codec.jpeg.internal.encoder.stream;

import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.core.blocks.Block;
import app.geo.layer.imaging.internal.core.blocks.BlockEntry;
import app.geo.layer.imaging.internal.core.errors.RegionTooLargeException;
import app.geo.layer.runtime.lang.system.Disposable;
import app.geo.layer.imaging.internal.core.pooling.ObjectPool;
import app.geo.layer.imaging.internal.core.pooling.PoolFactory;
import app.geo.layer.imaging.internal.core.processing.BasicStage;
import app.geo.layer.imaging.internal.core.processing.PipelineStage;
import app.geo.layer.imaging.internal.core.processing.Stage;
import app.geo.layer.imaging.internal.core.processing.StageFactory;
import app.geo.layer.imaging.internal.core.processing.TiledPipelineStage;
import app.geo.layer.imaging.internal.core.runtime.TypeChecks;
import app.geo.layer.imaging.internal.core.segments.SegmentWriter;
import app.geo.layer.imaging.internal.core.streams.BufferCopies;
import app.geo.layer.imaging.internal.core.streams.DefaultStreams;
import app.geo.layer.imaging.internal.common.streams.ImageIO2;
import app.geo.layer.imaging.internal.core.streams.RegionProcessor;
import app.geo.layer.imaging.internal.common.streams.SegmentVisitor;
import app.geo.layer.imaging.io.StreamSource;
import app.geo.layer.imaging.collections.DisposableIterator;

import java.util.Arrays;

public class TileCompositor implements RegionProcessor {
  private final EventSink sink;
  private final SegmentWriter request;
  private final ParseOptions parent;
  /**
   * True only when a parent is given and its color space type differs from the request's; it
   * decides between the converting branches and a BasicStage in createProcessor.
   */
  private final boolean needsConversion;
  private final ObjectPool<Byte> bufferPool;
  private final SegmentVisitor options;
  /**
   * Payload from the constructor's metadata holder, or null when none is given; it is the last
   * argument of every stage configuration.
   */
  private Object state;


  public TileCompositor(SegmentWriter request,
                        EventSink sink,
                        ParseOptions parent,
                        SegmentVisitor options, StateHolder metadata) {
    this.request = request;
    this.sink = sink;
    this.options = options;
    if (parent == null) {
      this.parent = request.getOptions();
      this.needsConversion = false;
    } else {
      this.parent = parent;
      this.needsConversion = request.getOptions().getColorSpace().getType()
          != parent.getColorSpace().getType();
    }
    if (metadata != null) {
      state = metadata.getPayload();
    }
    bufferPool = PoolFactory.create(byte.class, 1);
  }

  /**
   * Builds the stage for one region. The source layout is the region width times the source band
   * count at 8 bits per sample, and the target layout is the shifted region copy's width times the
   * target band count.
   */
  private ProcessorHandle createProcessor(ImageContext tileRegion, ImageContext ctx) {
    ImageContext copy = tileRegion.copy();
    // Expresses the target context relative to ctx's offset; for example, a region at x 100 with
    // an offset of 100 becomes x 0.
    copy.translate(-ctx.getOffsetX(), -ctx.getOffsetY());
    ColorSpace srcColorSpace = request.getOptions().getColorSpace();
    ColorSpace dstColorSpace = parent.getColorSpace();

    // 8 bits per sample for every band of the source color space
    int[] spp = new int[srcColorSpace.getNumBands()];
    Arrays.fill(spp, 8);
    ColorSpace dstCsprim = ColorSpace.create(
        spp, srcColorSpace.getType(), srcColorSpace.getFlags());

    if (needsConversion) {
      // In this branch and the next, the stage is run over reader and writer streams while the
      // handle is being created. The streams come from options unless they are absent or disabled,
      // in which case the defaults are used.
      if (dstCsprim.getType() == 4) {
        StreamSource src = ((options.getReader() == null || options.isDisabled())
            ? DefaultStreams.defaultReader() : options.getReader()).getSource();
        StreamSource dst = ((options.getWriter() == null || options.isDisabled())
            ? DefaultStreams.defaultWriter() : options.getWriter()).getSource();
        OffsetStream reader = new OffsetStream(src);
        OffsetStream writable = new OffsetStream(dst);
        // Both streams are closed quietly in finally, whether the stage setup and run succeed or
        // throw; the handle keeps only the stage.
        try {
          PipelineStage stage = new PipelineStage();
          stage.configure(ctx.getWidth(), ctx.getHeight(), ctx.getWidth() * (dstCsprim.getNumBands()), null, dstCsprim,
              copy.copy(), null, dstColorSpace, copy.getWidth()
                  * (dstColorSpace.getNumBands()), 0, null, null, 0, state);
          stage.run(reader, writable, true, true);
          return new ProcessorHandle(stage, dstColorSpace.getNumBands(),
              ctx.getWidth(), bufferPool);
        } finally {
          ImageIO2.closeQuietly(reader);
          ImageIO2.closeQuietly(writable);
        }
      } else if (request.getOptions().getColorSpace().getType() == 5) {
        StreamSource src = ((options.getReader() == null || options.isDisabled())
            ? DefaultStreams.defaultReader() : options.getReader()).getSource();
        StreamSource dst = ((options.getWriter() == null || options.isDisabled())
            ? DefaultStreams.defaultWriter() : options.getWriter()).getSource();
        OffsetStream reader = new OffsetStream(src);
        OffsetStream writable = new OffsetStream(dst);
        try {
          TiledPipelineStage stage = new TiledPipelineStage();
          stage.configure(ctx.getWidth(), ctx.getHeight(), ctx.getWidth() * (dstCsprim.getNumBands()), null, dstCsprim,
              copy.copy(), null, dstColorSpace, copy.getWidth()
                  * (dstColorSpace.getNumBands()), 0, null, null, 0, state);
          stage.run(reader, writable, true, true);
          return new ProcessorHandle(stage, dstColorSpace.getNumBands(),
              ctx.getWidth(), bufferPool);
        } finally {
          ImageIO2.closeQuietly(reader);
          ImageIO2.closeQuietly(writable);
        }
      } else {
        // Other converting types get their stage from StageFactory, the only branch that passes
        // the parent's pipeline hint; no streams are run here.
        Stage p = StageFactory.create(ctx.getWidth(), ctx.getHeight(), ctx.getWidth() *
                dstCsprim.getNumBands(), null, dstCsprim,
            copy.copy(), parent.getPipelineHint(), dstColorSpace, copy.getWidth()
                * (dstColorSpace.getNumBands()), 0, null, null, 0, state);
        return new ProcessorHandle(p, dstColorSpace.getNumBands(),
            ctx.getWidth(), bufferPool);
      }
    } else {
      // Without conversion, a BasicStage gets the same source and target layouts as the converting
      // branches.
      Stage p = new BasicStage();
      p.configure(ctx.getWidth(), ctx.getHeight(), ctx.getWidth() *
              dstCsprim.getNumBands(), null, dstCsprim,
          copy.copy(), null, dstColorSpace, copy.getWidth()
              * (dstColorSpace.getNumBands()), 0, null, null, 0, state);
      return new ProcessorHandle(p, dstColorSpace.getNumBands(),
          ctx.getWidth(), bufferPool);
    }
  }

  @Override
  public void processRegion(ImageContext context) {
    // When a positive limit is set, rejects a region whose width*height*4 exceeds it; for example,
    // 1000 by 1000 gives 4000000. A limit of 0 or less skips the check.
    if (BufferCopies.limit() > 0 && context.getWidth() * context.getHeight()
        << 2 > BufferCopies.limit()) {
      throw new RegionTooLargeException();
    }
    // The scope is released before init reuses it for the new region.
    request.getContext().getScope().release();
    request.init(request.getContext().getScope(), context);
    Block<Byte> buffer = request.getBlock();
    // Entry widths are divided by this factor to get tile widths; for example, an entry 24 wide
    // with a factor of 3 yields a tile 8 wide.
    int sppFactor = request.getSampleSize();
    ImageContext ctx = context.copy();
    ProcessorHandle processorHandle = createProcessor(ctx, context.copy());
    DisposableIterator<BlockEntry<Byte>> each = buffer.entries(true).iterator();
    try {
      while (each.hasNext()) {
        BlockEntry<Byte> entry = each.next();
        // Entry offsets are relative to the region; for example, a region at 64,32 and an entry at
        // 8,0 give a tile at 72,32.
        ImageContext cur = new ImageContext(context.getX() + entry.region.getX(),
            context.getY() + entry.region.getY(), entry.region.getWidth()
            / sppFactor, entry.region.getHeight());
        // Each entry is converted in a context at the origin with the tile's size, and the sink
        // receives the tile's own origin and tile coordinates.
        byte[] result = processorHandle.convert(
            entry.getData(),
            new ImageContext(Point.getOrigin(),
                cur.getSize()));
        sink.putTile(cur, result, cur.getTileOrigin(),
            new Point(cur.getTileX(), cur.getTileY()));
      }
    } finally {
      // The iterator is disposed only when it is a Disposable, and the finally block does this
      // even if conversion or the sink throws.
      if (TypeChecks.isInstance(each, Disposable.class)) {
        each.dispose();
      }
    }
    // The request is released once every entry has reached the sink.
    request.release();
  }

}
