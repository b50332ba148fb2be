package app.geo.layer.imaging.internal.system.interfaces;

import app.geo.layer.imaging.core.CacheStrategy;

/** An object whose image data follows a cache strategy. */
public interface HasImageData {
    CacheStrategy getColorProfile();
}
