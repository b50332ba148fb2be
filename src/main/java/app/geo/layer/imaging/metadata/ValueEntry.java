package app.geo.layer.imaging.metadata;

/** One parsed metadata entry, read as floating-point values. */
public interface ValueEntry {

    float getFloatValue();

    /** The entry's second reading, for entries that hold two. */
    float getAltFloatValue();
}
