/*
 * Drives chunk-by-chunk cursors over a ChunkProvider. The constructor opens the provider's chunks
 * for the iterator's offset, length and read-only flag. Each advance releases the previous chunk
 * before asking the subclass to wrap the next one as the iterator's current item. A buffer created
 * from the chunk is retained in BufferPool while that chunk is current, and it is released on the
 * following advance or on reset.
 */
package app.geo.layer.imaging.data.internal.cursors;

import app.geo.layer.imaging.data.internal.items.Item;
import app.geo.layer.imaging.data.internal.chunks.Chunk;
import app.geo.layer.imaging.data.internal.providers.ChunkProvider;
import app.geo.layer.imaging.memory.BufferPool;
import app.geo.layer.imaging.collections.DisposableIterator;

/**
 * Provides the base class for cursors which store the data in prefetched chunk.
 */
public abstract class PrefetchCursor<T> extends AbstractCursor<T> {
  private final DisposableIterator<Chunk> iterator;
  /**
   * Buffer retained from the current chunk, or null when nothing is held, so releaseCurrent does
   * nothing when called twice.
   */
  private Object retained;
  private boolean hasCurrent;

  /** Initializes a new instance of the {@link PrefetchCursor} class. */
  protected PrefetchCursor(ChunkProvider provider, ChunkIterator<T> source) {
    super(source);
    iterator = provider.openChunks(source.offset, source.length, source.readOnly).openIterator();
  }

  /** Moves cursor to the next chunk. */
  @Override
  public final boolean advance() {
    if (hasCurrent) { releaseItem(iterator.next()); releaseCurrent(); }
    if (hasCurrent = iterator.hasNext()) {
      Chunk chunk = iterator.next(); retained = chunk.createBuffer(); BufferPool.retain(retained);
      source.setCurrent(createItem(iterator.next()));
    }
    return hasCurrent;
  }

  /** Creates chunk item. */
  protected abstract Item<T> createItem(Chunk chunk);

  /** Disposes the chunk iterator. */
  @Override
  protected final void disposeInternal() {
    if (hasCurrent) { hasCurrent = false; releaseItem(iterator.next()); releaseCurrent(); }
    iterator.dispose(); super.disposeInternal();
  }

  /** Resets the state of this iterator. */
  @Override
  protected final void resetInternal() { releaseCurrent(); super.resetInternal(); }

  protected abstract void releaseItem(Chunk chunk);

  private void releaseCurrent() { if (retained != null) { BufferPool.release(retained); retained = null; } }
}
