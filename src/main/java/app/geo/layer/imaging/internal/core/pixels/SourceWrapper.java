package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ResponseDispatcher;

/** A source that has to be wrapped around the image it is bound to. */
public interface SourceWrapper {
    ResponseDispatcher wrap(RasterImage image);
}
