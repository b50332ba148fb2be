/*
 * Exposes one CacheHandle through getHandle and declares nothing else.
 */
package app.geo.layer.imaging.internal.common.results;

import app.geo.layer.imaging.cache.CacheHandle;

public interface HandleProvider {
    CacheHandle getHandle();
}
