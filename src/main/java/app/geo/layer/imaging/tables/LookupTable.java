package app.geo.layer.imaging.tables;

/** A table values are looked up in while an image is rendered. */
public class LookupTable {
}
