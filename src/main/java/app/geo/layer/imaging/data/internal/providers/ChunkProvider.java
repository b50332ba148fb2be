package app.geo.layer.imaging.data.internal.providers;

import app.geo.layer.core.collections.CodecBase;
import app.geo.layer.imaging.data.internal.chunks.Chunk;

/** A source that hands out its data in chunks. */
public interface ChunkProvider {
    int getChunkSize();

    /** The chunks that cover length elements from offset on. */
    CodecBase<Chunk> openChunks(int offset, int length, boolean readOnly);
}
