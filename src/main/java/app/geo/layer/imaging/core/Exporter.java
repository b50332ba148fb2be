package app.geo.layer.imaging.core;

import app.geo.layer.imaging.io.ByteSource;

/** Writes an image, or the given area of it, to a stream in one format. */
public interface Exporter {
    void export(BaseImage image, ByteSource stream, BaseImageOptions options, ImageContext bounds);
}
