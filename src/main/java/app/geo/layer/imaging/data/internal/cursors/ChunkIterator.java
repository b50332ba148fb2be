/*
 * Walks a data source as a series of Item views over the range given by offset and length, and
 * picks a cursor strategy at construction. Chunk providers get a PrefetchCursor subclass, and
 * other supported sources get a DirectCursor over their single value. hasNext is what advances the
 * cursor and sets the current item, while next only returns it, so each next must follow a hasNext
 * call.
 */
package app.geo.layer.imaging.data.internal.cursors;

import app.geo.layer.imaging.data.internal.items.Item;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.data.internal.providers.ChunkProvider;
import app.geo.layer.imaging.data.internal.sources.DataSource;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.core.collections.CodecBase;
import app.geo.layer.imaging.collections.DisposableIterator;

import java.util.Iterator;

/**
 * Iterates through chunks in data source.
 */
public class ChunkIterator<T> implements CodecBase<Item<T>>, DisposableIterator {
  private AbstractCursor<T> strategy;
  private Item<T> current;
  public final int offset;
  public final int length;
  public final boolean readOnly;
  public final boolean copyOnRead;
  /**
   * True when the range starts at zero and covers the whole chunk or source; for example, offset 0
   * with length equal to the provider's chunk size selects PooledCursor.
   */
  public final boolean directMode;
  public final ImageContext buffers = new ImageContext();

  /** Initializes a new instance of the {@link ChunkIterator} class. */
  public ChunkIterator(Class<T> type, DataSource<T> source, ImageContext rc, int offset, int length, boolean readOnly, boolean copyOnRead) {
    // rc.attach(buffers) runs first, so buffers is linked into the caller's context before any
    // cursor is created.
    rc.attach(buffers); this.offset = offset; this.length = length; this.readOnly = readOnly; this.copyOnRead = copyOnRead;

    if (TypeUtils.isInstanceOf(source, ChunkProvider.class)) {
      ChunkProvider provider = (ChunkProvider)source; directMode = offset == 0 && length == provider.getChunkSize();
      strategy = directMode ? new PooledCursor<>(type, provider, this) : new SimpleCursor<>(type, provider, this);
    } else {
      // Sources that are not chunk providers must report support, otherwise construction fails
      // with a ParseFailureMarker that describes the source.
      if (!source.isSupported())
        throw new ParseFailureMarker(StringUtil2.format("The \"{0}\" type is not supported here.", Objects2.describe(source)));

      strategy = new DirectCursor<>(type, source.getValue(), this);
      directMode = offset == 0 && length == source.getSize();
    }
  }

  /** Releases the resources used by this instance. */
  @Override
  public final void dispose() { strategy.dispose(); }

  /** Gets current item. */
  public final Item<T> getCurrent() { return current; }

  /** Sets current item. */
  public final void setCurrent(Item<T> value) { current = value; }

  /** Moves to the next item and tells whether there was one. */
  @Override
  public final boolean hasNext() { return strategy.advance(); }

  /** Creates disposable iterator for this instance. */
  @Override
  public final DisposableIterator<Item<T>> openIterator() { return this; }

  // #region Implicit Interfaces

  @Override public Iterator iterator() { return openIterator(); }
  @Override public Object next() { return getCurrent(); }
  @Override public void remove() { throw new UnsupportedOperationException(); }

  // #endregion
}
