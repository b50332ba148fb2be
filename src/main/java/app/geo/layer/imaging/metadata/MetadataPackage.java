package app.geo.layer.imaging.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

/** A set of metadata properties under one namespace prefix and URI. */
public class MetadataPackage {
    private final String prefix;
    private final String namespaceUri;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public MetadataPackage(String prefix, String namespaceUri) {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /** Stores the value as an integer; it must be a whole number. */
    protected void setIntProperty(String key, String value) {
        properties.put(key, Integer.valueOf(value.trim()));
    }

    protected void setDateProperty(String key, String value) {
        properties.put(key, value);
    }

    protected void setArrayProperty(String key, MetadataArray value) {
        properties.put(key, value);
    }
}
