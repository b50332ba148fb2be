/*
 * Serves a source's whole value as one item. The first advance publishes either a view over the
 * data or a copy of the requested range. The second advance writes any copy back when the iterator
 * is writable, clears the current item and returns false.
 */
package app.geo.layer.imaging.data.internal.cursors;

import app.geo.layer.imaging.data.internal.items.Item;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;

/**
 * Provides the cursor for directly accessing the data.
 */
public class DirectCursor<T> extends AbstractCursor<T> {
  private Class<T> type;
  private final Object data; private Object buffer; private boolean loaded;

  /** Initializes a new instance of the {@link DirectCursor} class. */
  public DirectCursor(Class<T> type, Object data, ChunkIterator<T> source) { super(source); this.type = type; this.data = data; }

  /** Moves cursor to the next chunk. */
  @Override
  public boolean advance() {
    // A non-null current item means the single item was already handed out, so this call ends the
    // iteration.
    if (source.getCurrent() != null) {
      // Write the copied data back unless the iterator is read-only.
      if (buffer != null && !source.readOnly)
        AbstractArray.copyAny(buffer, 0, data, source.offset, source.length);

      reset(); return false;
    }
    else {
      Item<T> item;
      if (source.directMode) {
        item = new Item<>(data, source.offset, source.length, source.buffers);
      }
      else {
        if (!source.copyOnRead) item = new Item<>(data, source.offset, source.length, source.buffers);
        else {
          // A copy is made only outside direct mode when copyOnRead is set; it holds length
          // elements taken from offset onward.
          buffer = TypeUtils.newArray(type, source.length);
          AbstractArray.copyAny(data, source.offset, buffer, 0, source.length);
          item = new Item<>(buffer, source.buffers);
        }
      }

      source.setCurrent(item); return true;
    }
  }

  /** Resets the state of this cursor. */
  public void reset() { source.setCurrent(null); loaded = false; buffer = null; }
}
