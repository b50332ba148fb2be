package app.geo.layer.imaging.animation;

/**
 * The frame used in the sequence.
 */
public interface Frame {

    /**
     * Offsets and delay are 16-bit signed values.
     */
    short getLeft();

    short getTop();

    short getDelay();
}
