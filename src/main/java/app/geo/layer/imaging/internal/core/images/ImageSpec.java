package app.geo.layer.imaging.internal.core.images;

/** What a decoder knows of an image's samples. */
public class ImageSpec {
    private int bitDepth;

    public int getBitDepth() {
        return bitDepth;
    }
}
