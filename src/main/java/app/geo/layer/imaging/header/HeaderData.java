package app.geo.layer.imaging.header;

/** The header of an image. */
public class HeaderData {
}
