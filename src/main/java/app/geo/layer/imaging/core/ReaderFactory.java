package app.geo.layer.imaging.core;

/** Creates a new image of one format, with the given size, over a stream. */
public interface ReaderFactory {
    BaseImage readImage(OffsetStream stream, BaseImageOptions options, int width, int height);
}
