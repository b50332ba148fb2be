package app.geo.layer.imaging.options;

/** Base of the listener options that are copied from any other listener options. */
public abstract class ReaderBase extends ImageListener {

    protected ReaderBase() {
    }

    protected ReaderBase(ImageListener other) {
        super(other);
    }
}
