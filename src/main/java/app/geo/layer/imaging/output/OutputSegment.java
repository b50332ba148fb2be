package app.geo.layer.imaging.output;

/** A segment of encoded output. */
public class OutputSegment {
}
