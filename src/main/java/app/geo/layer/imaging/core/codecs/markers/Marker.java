package app.geo.layer.imaging.core.codecs.markers;

/** A marker of an image stream, as read from it. */
public class Marker {
}
