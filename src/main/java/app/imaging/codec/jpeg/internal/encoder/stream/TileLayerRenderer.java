/*
 * Gathers image rows pushed through putTile into a byte block laid out over a fixed tile bounds,
 * then hands the data to a render pass. A row whose context equals the bounds is split and
 * rendered at once; any other row is copied into a lazily allocated cache at its offset within the
 * bounds, and the cache is rendered when a row arrives carrying the same tile coordinates as the
 * bounds. copyTiles splits the data with TileSplitter and passes the blocks to the static
 * renderTiles, which builds a RenderPlan from the grid. releaseResources frees the cache before
 * the superclass cleanup runs.
 */
package app.imaging.codec.jpeg.internal.encoder.stream;

import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.SizeHint;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.internal.core.blocks.Block;
import app.geo.layer.runtime.lang.system.buffer.DataBuffer;
import app.geo.layer.imaging.internal.core.buffers.DataBuffers;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.internal.core.streams.BufferCopies;

/**
 * Collects incoming tile rows and renders them once the tile bounds are complete.
 */
public class TileLayerRenderer extends ImageReader implements EventSink {

  /**
   * Filled from the constructor's context through copyInto; its position, size and tile
   * coordinates decide where cached rows land and when the cache is rendered.
   */
  private final ImageContext tileBounds;
  private final MemoryScope memory;
  private final TileGrid grid;
  private final LayerContext layerContext;

  /**
   * Holds tileBounds width times band count bytes per row; null until the first row other than the
   * whole bounds arrives, and again after releaseResources.
   */
  private Block<Byte> tileCache;

  /**
   * Constructs the renderer.
   *
   * @param layerContext The layer context.
   * @param grid         The grid for the layer.
   * @param context      The context copied into the tile bounds.
   * @param memory       The memory used for allocations.
   */
  public TileLayerRenderer(LayerContext layerContext, TileGrid grid,
                           ImageContext context, MemoryScope memory) {
    this.tileBounds = new ImageContext();
    this.layerContext = layerContext;
    this.grid = grid;
    context.copyInto(tileBounds);
    this.memory = memory;
  }


  private void copyTiles(DataBuffer<Byte> data) {
    final TileSplitter splitter = new TileSplitter();
    splitter.setMemory(memory);

    Block<Byte>[] blocks = splitter.split(data, 0, grid, tileBounds.copy());
    // Every band starts at index 0, with one slot per band, which renderTiles reads as indices[b].
    int[] indices = new int[grid.getBandCount()];
    // The blocks go into a DataBuffer array because renderTiles takes DataBuffer<Byte>[]; they are
    // disposed once rendering ends, whether it returns or throws.
    DataBuffer<Byte>[] buffers2 = new DataBuffer[blocks.length];
    System.arraycopy(blocks, 0, buffers2, 0, blocks.length);
    try {
      renderTiles(buffers2, indices, layerContext, grid);
    } finally {
      for (Block<Byte> block : blocks) {
        block.dispose();
      }
    }
  }

  /**
   * Each call uses a fresh TileRenderPass whose plan comes from the grid's size, tile size, band
   * count, format and options; finish runs after the mode-dependent render calls return.
   */
  public static void renderTiles(DataBuffer<Byte>[] buffer,
                                 int[] indices, LayerContext context, TileGrid grid) {
    TileRenderPass pass = new TileRenderPass(context);
    int numBands = grid.getBandCount();
    pass.setPlan(RenderPlan.create(grid.getWidth(), grid.getHeight(),
        grid.getTileSize(), numBands, grid.getFormat(), grid.getOptions()));
    // Mode 0: one render call per band.
    if (grid.getMode() == 0) {
      // Mode 0 reads buffer[b] and indices[b] for every band, so both arrays need at least
      // numBands entries.
      for (int b = 0; b < numBands; b++) {
        pass.renderTile(b, buffer[b], indices[b], grid);
      }
    } else {
      pass.renderAll(buffer, indices, grid);
    }
    pass.finish();
  }

  @Override
  public void putTile(ImageContext context, byte[] data, Point offset, Point tilePos) {
    if (context.equals(tileBounds)) {
      copyTiles(DataBuffers.wrap(data));
    } else {
      // Allocated once, with (tileBounds width * bands) columns and tileBounds height rows; for
      // example, 16 by 8 bounds with 3 bands gives 48 by 8 bytes.
      if (tileCache == null) {
        tileCache = memory.allocateWithDefaults(Byte.class,
            new ImageContext(Point.getOrigin(), new SizeHint(
                tileBounds.getWidth() * grid.getBandCount(), tileBounds.getHeight())));
      }
      int h = context.getHeight();
      if (context.getX() != tileBounds.getX()
          || context.getWidth() != tileBounds.getWidth()) {
        for (int i = 0; i < h; i++) {
          BufferCopies.copy(DataBuffers.wrap(data), i * context.getWidth()
                  * grid.getBandCount(), tileCache,
              ((context.getY() + i - tileBounds.getY()) * tileBounds.getWidth()
                  + context.getX() - tileBounds.getX()) * grid.getBandCount(),
              context.getWidth() * grid.getBandCount());
        }
      } else {
        // When x and width match the bounds, the lines are contiguous in the cache, so one copy of
        // width*height*bands bytes at row offset (y-boundsY) covers them all.
        BufferCopies.copy(DataBuffers.wrap(data), 0, tileCache,
            (context.getY() - tileBounds.getY()) * context.getWidth() * grid.getBandCount(),
            context.getWidth() * h * grid.getBandCount());
      }
      // The cache is never cleared after rendering, so later rows overwrite it in place.
      boolean b = context.getTileX() == tileBounds.getTileX()
          && context.getTileY() == tileBounds.getTileY();
      if (b) {
        copyTiles(tileCache.asBuffer());
      }
    }
  }

  @Override
  public void rejectWrite(ImageContext context,
                          byte[] data, Point offset, Point tilePos, StateHolder holder) {
    throw new NotImplementedError();
  }

  @Override
  protected final void releaseResources() {
    // The null check lets cleanup run even if no row ever reached the cache, and nulling the field
    // makes a later putTile allocate a new one.
    if (tileCache != null) {
      tileCache.dispose();
      tileCache = null;
    }
    super.releaseResources();
  }
}
