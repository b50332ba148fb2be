package app.geo.layer.format.binary.core.segments;

/**
 * A marker segment of a binary stream.
 */
public class MarkerSegment {
}
