/*
 * Supplies the CacheStrategy that ResultHolder installs on the cache handle it creates.
 */
package app.geo.layer.imaging.internal.common.results;

import app.geo.layer.imaging.core.CacheStrategy;

public interface ResultSupplier {
    CacheStrategy getResult();
}
