package app.geo.layer.engine.fonts;

/**
 * A table covering the codes from start to end, both inclusive.
 */
abstract class IntRangeTable {
    private final int start;
    private final int end;

    protected IntRangeTable(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getStart() {
        return start;
    }

    public final boolean contains(int code) {
        return code >= start && code <= end;
    }

    public abstract WidthRange getRange(int code);
}
