package app.geo.layer.engine.fonts;

/**
 * An entry of a metrics table covering some codes.
 */
interface WidthSource {
    boolean hasGlyph(int code);

    /** The metrics of the code; all zero for a code the entry doesn't cover. */
    MetricValues getMetrics(int code);
}
