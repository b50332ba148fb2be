/*
 * Wraps each provider chunk as an item whose buffer context is a slice of the iterator's current
 * context, and moves forward through that context as chunks are consumed. With copyOnRead, the
 * chunk data is copied and then written back on release unless the iterator is read-only.
 */
package app.geo.layer.imaging.data.internal.cursors;

import app.geo.layer.imaging.data.internal.items.Item;
import app.geo.layer.imaging.data.internal.chunks.Chunk;
import app.geo.layer.imaging.data.internal.providers.ChunkProvider;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.core.ImageContext;

/**
 * Provides the cursor which gives each chunk its own slice of the buffer context.
 */
public class PooledCursor<T> extends PrefetchCursor<T> {
  private Class<T> type;
  private Object cachedItem;
  /**
   * Running count of context chunks already handed out; it is added to the base buffer offset for
   * each new slice.
   */
  private int offset;

  /** Initializes a new instance of the {@link PooledCursor} class. */
  public PooledCursor(Class<T> type, ChunkProvider provider, ChunkIterator<T> source) { super(provider, source); this.type = type; }

  /** Creates chunk item. */
  @Override
  protected final Item<T> createItem(Chunk chunk) {
    ImageContext rc1 = source.buffers.current();
    ImageContext rc2 = new ImageContext();

    if (rc1.isEmpty()) {
      ImageContext.empty().attach(rc2);
    }
    else {
      // For example, a chunk of 64 elements with a context chunk size of 16 takes 4 context
      // chunks, so the slice starts at the current offset and offset then grows by 4.
      int chunkCount = chunk.length / rc1.getChunkSize();

      rc2 = new ImageContext(rc1.getBuffer(), rc1.getBufferOffset() + offset, rc1.getChunkSize(), chunkCount);
      offset += chunkCount;
    }

    if (source.copyOnRead && !chunk.isCopy()) {
      cachedItem = TypeUtils.newArray(type, chunk.length);
      AbstractArray.copyAny(chunk.getArray(), chunk.offset, cachedItem, 0, chunk.length);
      return new Item<>(cachedItem, rc2);
    }
    else {
      cachedItem = null;
      return new Item<>(chunk.getArray(), chunk.offset, chunk.length, rc2);
    }
  }

  /** Releases the chunk item. */
  @Override
  protected final void releaseItem(Chunk chunk) {
    if (cachedItem == null) return;
    if (!source.readOnly) AbstractArray.copyAny(cachedItem, 0, chunk.getArray(), chunk.offset, chunk.length);
    cachedItem = null;
  }
}
