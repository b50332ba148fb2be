package app.geo.layer.imaging.document;

/** A child element of an SVG document. */
public class SvgChild {
}
