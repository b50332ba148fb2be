package app.geo.layer;

/**
 * An entry of a PdfObjectArray.
 */
public class ObjectEntry {
}
