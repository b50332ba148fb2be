package app.geo.layer.runtime.lang.system.collections;

import app.geo.layer.runtime.lang.system.collection.KeySet;

/**
 * A list of objects written out as a PDF array.
 */
public interface ObjectList extends KeySet {
}
