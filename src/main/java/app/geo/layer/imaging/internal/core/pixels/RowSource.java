package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;

/** Writes the rows of an area to a sink, and says how many bytes they take. */
public interface RowSource {
    long rowSize(ImageContext rect);

    long getTotalSize(ImageContext rect);

    long getElementSize();

    MemoryScope getTarget();

    void setOutput(MemoryScope value);

    void writeRows(ImageContext rect);
}
