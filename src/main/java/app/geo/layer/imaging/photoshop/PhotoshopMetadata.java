/*
 * Photoshop metadata package under the "photoshop" prefix that routes property writes by key.
 * setProperty rejects a null or empty key, then looks up the normalized key in a fixed two-entry
 * switch map, and sends any key outside that map to the base package.
 */
package app.geo.layer.imaging.photoshop;

import app.geo.layer.imaging.codec.MetadataException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.metadata.MetadataPackage;

public final class PhotoshopMetadata
        extends MetadataPackage {
    private static final app.geo.layer.imaging.internal.common.collections.StringSwitchMap keyIndex = new app.geo.layer.imaging.internal.common.collections.StringSwitchMap("photoshop:urgency", "photoshop:colorMode");

    public PhotoshopMetadata() {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    @Override
    public final void setProperty(String key, String value) {
        if (StringUtil2.isNullOrEmpty(key)) {
            throw new ImageException("key", "Photoshop property could not be null");
        }
        // The lookup uses the normalized key, but the original key is the one that gets stored.
        // Urgency is stored as an int, colorMode always throws, and any other index falls through
        // to super.
        switch (keyIndex.indexOf(StringUtil2.normalize(key)))
        {
        case 0:
            setIntProperty(key, value);
            return;
        case 1:
            throw new MetadataException("Color mode should be recognized before");
        }
        super.setProperty(key, value);
    }
}
