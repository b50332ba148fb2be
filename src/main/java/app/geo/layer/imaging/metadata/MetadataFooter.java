package app.geo.layer.imaging.metadata;

/** The footer closing a metadata table. */
public class MetadataFooter {
}
