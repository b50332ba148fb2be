package app.geo.layer.engine.fonts;

/**
 * The three width values of one code.
 */
final class WidthRange {
    public static final WidthRange EMPTY = new WidthRange(0, 0, 0);

    private final double first;
    private final double second;
    private final double third;

    public WidthRange(double first, double second, double third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Ends building and hands back the finished range. */
    public WidthRange finish() {
        return this;
    }
}
