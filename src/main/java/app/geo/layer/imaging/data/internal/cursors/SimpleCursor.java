/*
 * Wraps each provider chunk as an item with an empty buffer context. When copyOnRead is set and
 * the chunk is not already a copy, the item gets a private copy, and releaseItem writes that copy
 * back into the chunk unless the iterator is read-only.
 */
package app.geo.layer.imaging.data.internal.cursors;

import app.geo.layer.imaging.data.internal.items.Item;
import app.geo.layer.imaging.data.internal.chunks.Chunk;
import app.geo.layer.imaging.data.internal.providers.ChunkProvider;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.imaging.core.ImageContext;

/**
 * Provides the cursor which uses the specified chunk provider to retrieve the data items.
 */
public class SimpleCursor<T> extends PrefetchCursor<T> {
  private Class<T> type;
  /**
   * Holds the private copy for the current chunk, or null when the item views the chunk array
   * directly and nothing needs writing back.
   */
  private Object cachedItem;

  /** Initializes a new instance of the {@link SimpleCursor} class. */
  public SimpleCursor(Class<T> type, ChunkProvider provider, ChunkIterator<T> source) { super(provider, source); this.type = type; }

  /** Releases the chunk item. */
  @Override
  protected final void releaseItem(Chunk chunk) {
    if (cachedItem == null) return;
    if (!source.readOnly) AbstractArray.copyAny(cachedItem, 0, chunk.getArray(), chunk.offset, chunk.length);
    cachedItem = null;
  }

  /** Creates chunk item. */
  @Override
  protected final Item<T> createItem(Chunk chunk) {
    if (source.copyOnRead && !chunk.isCopy()) {
      cachedItem = TypeUtils.newArray(type, chunk.length);
      AbstractArray.copyAny(chunk.getArray(), chunk.offset, cachedItem, 0, chunk.length);
      return new Item<>(cachedItem, ImageContext.empty());
    }
    else {
      cachedItem = null;
      return new Item<>(chunk.getArray(), chunk.offset, chunk.length, ImageContext.empty());
    }
  }
}
