/*
 * Dublin Core metadata package under the "dc" prefix that special-cases two keys on write. A
 * contributor value is stored as a one-element array, a date goes through the date setter, and
 * every other key goes to the base package.
 */
package app.geo.layer.imaging.dublincore;

import app.geo.layer.imaging.internal.common.collections.StringSwitchMap;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.metadata.MetadataArray;
import app.geo.layer.imaging.metadata.MetadataPackage;

public final class DublinCoreMetadata
        extends MetadataPackage {
    private static final StringSwitchMap keyIndex = new StringSwitchMap("dc:contributor", "dc:date");

    public DublinCoreMetadata() {
        super("dc", "http://purl.org/dc/elements/1.1/");
    }

    @Override
    public final void setProperty(String key, String value) {
        if (StringUtil2.isNullOrEmpty(key)) {
            throw new ImageException("key", "DublinCore property could not be null");
        }
        // The key is matched exactly as given, with no normalization, so a key that differs from
        // the map entries in any way falls through to super.setProperty.
        switch (keyIndex.indexOf(key))
        {
        case 0:
            setArrayProperty(key, new MetadataArray(0, new String[] { value }));
            return;
        case 1:
            setDateProperty(key, value);
            return;
        }
        super.setProperty(key, value);
    }
}
