package app.geo.layer.imaging.metadata;

/** The header of a metadata table: the text it opens with. */
public class MetadataHeader {
    private final String text;

    public MetadataHeader(String text) {
        this.text = text;
    }
}
