package app.geo.layer.imaging.metadata;

/** The body of a metadata table; says whether it may be written to. */
public class MetadataContent {
    private final boolean writable;

    public MetadataContent(boolean writable) {
        this.writable = writable;
    }
}
