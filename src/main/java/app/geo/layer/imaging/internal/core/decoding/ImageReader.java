package app.geo.layer.imaging.internal.core.decoding;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;

/** Reads the samples of an image region into an int array. */
public interface ImageReader {
    /** Prepares the reader's buffer; called before decodeInto. */
    void allocateBuffer();

    void decodeInto(ImageContext region, int[] destination, Point regionOffset, Point regionSize);

    void dispose();
}
