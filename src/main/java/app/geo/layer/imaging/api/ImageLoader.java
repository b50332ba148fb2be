package app.geo.layer.imaging.api;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;

/** Loads an image of one format from a stream. */
public interface ImageLoader {
    BaseImage load(OffsetStream stream, StateHolder options);
}
