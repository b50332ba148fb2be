package app.geo.layer.imaging.options;

/** Base of the listener options that are copied through their own copy constructor. */
public abstract class SegmentBase extends ImageListener {

    protected SegmentBase() {
    }

    protected SegmentBase(SegmentBase other) {
        super(other);
    }
}
