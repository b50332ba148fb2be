package app.geo.layer.imaging.document;

/** A gradient stop of an SVG document. */
public class SvgStop {
}
