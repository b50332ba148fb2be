package app.geo.layer.imaging.options;

/** Information on the source an encoded image was made from. */
public class SourceInfo {
}
