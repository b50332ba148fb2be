package app.geo.layer.imaging.internal.core.generic;

import app.geo.layer.runtime.core.system.collections.ItemEnumerator;

/**
 * Items that hand out an enumerator over themselves.
 */
public interface ItemEnumerable {
    ItemEnumerator getEnumerator();
}
