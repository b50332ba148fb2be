package app.geo.layer.imaging.internal.core.memory;

/** A parser that allocates its buffers in a memory scope. */
public interface ImageParser {
    MemoryScope getListener();

    void setListener(MemoryScope scope);
}
