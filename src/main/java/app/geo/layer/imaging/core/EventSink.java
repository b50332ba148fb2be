package app.geo.layer.imaging.core;

/** Receives raw image bytes for a rectangle. */
public interface EventSink {
    void loadRawData(ImageContext rectangle, byte[] data, Point start, Point end);

    void loadRawDataWithFactory(ImageContext rectangle, byte[] data, Point start, Point end, StateHolder state);
}
