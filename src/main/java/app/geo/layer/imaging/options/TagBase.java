package app.geo.layer.imaging.options;

/** Base of the listener options that are copied through their own copy constructor. */
public abstract class TagBase extends ImageListener {

    protected TagBase() {
    }

    protected TagBase(TagBase other) {
        super(other);
    }
}
