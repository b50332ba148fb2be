package app.geo.layer.imaging.core;

/** Resolution of an image source, in dots per inch. */
public class ImageSource {
    private final double xResolution;
    private final double yResolution;

    public ImageSource(double xResolution, double yResolution) {
        this.xResolution = xResolution;
        this.yResolution = yResolution;
    }

    public double getXResolution() {
        return xResolution;
    }

    public double getYResolution() {
        return yResolution;
    }

    /** Opens the stream behind the source; a source of a resolution alone has none. */
    public OffsetStream openStream() {
        throw new UnsupportedOperationException("The source has no stream to open.");
    }
}
