/*
 * Holds an image's metadata table: a header, content and footer fixed at construction, and a list
 * of packages kept in the order addPackage appends them.
 */
package app.geo.layer.imaging.metadata;

import java.util.ArrayList;
import java.util.List;

/** Metadata table of an image. */
public class ImageData {
    private final MetadataHeader header;
    private final MetadataContent content;
    private final MetadataFooter footer;
    private final List<MetadataPackage> packages = new ArrayList<MetadataPackage>();

    public ImageData(MetadataHeader header, MetadataContent content, MetadataFooter footer) {
        this.header = header;
        this.content = content;
        this.footer = footer;
    }

    /**
     * Returns the list itself, so a caller's changes to it alter this table.
     */
    public List<MetadataPackage> getPackages() {
        return packages;
    }

    public void addPackage(MetadataPackage metadataPackage) {
        packages.add(metadataPackage);
    }
}
