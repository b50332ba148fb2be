package app.geo.layer.imaging.color;

/** A colour profile held as a segment of bytes. */
public class ByteSegment {
}
