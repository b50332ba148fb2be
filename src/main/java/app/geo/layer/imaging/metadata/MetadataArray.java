package app.geo.layer.imaging.metadata;

/** An array value of a metadata package: its array kind and its items. */
public class MetadataArray {
    private final int arrayType;
    private final String[] values;

    public MetadataArray(int arrayType, String[] values) {
        this.arrayType = arrayType;
        this.values = values;
    }
}
