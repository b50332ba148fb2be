package app.geo.layer.imaging.core;

/** The colour palette an image is drawn with. */
public interface ImageCallback {
    /** The number of colours. */
    int size();

    /** The ARGB value of the colour at the index. */
    int getColor(int index);
}
