/*
 * Declares a concrete IntMap specialised to String and OffsetStream, adding only a no-argument
 * constructor.
 */
package app.geo.layer.imaging.internal.common.maps;

import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.core.collections.IntMap;

public class ResourceNameMap extends IntMap<String, OffsetStream> {

    public ResourceNameMap() {
        super();
    }
}
