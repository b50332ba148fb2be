/*
 * Base for cursors that step a ChunkIterator through its data; each advance places the next item
 * on the shared iterator and reports whether one exists.
 */
package app.geo.layer.imaging.data.internal.cursors;

import app.geo.layer.imaging.core.ImageReader;

/**
 * Provides the base class for cursors of different type.
 */
public abstract class AbstractCursor<T> extends ImageReader {
  protected final ChunkIterator<T> source;

  /** Initializes a new instance of the {@link AbstractCursor} class. */
  protected AbstractCursor(ChunkIterator<T> source) { this.source = source; }

  /** Moves cursor to the next chunk. */
  public abstract boolean advance();
}
