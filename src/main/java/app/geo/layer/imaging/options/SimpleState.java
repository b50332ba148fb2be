/*
 * Stateless ImageListener; its public copy constructor accepts any ImageListener and copies only
 * the base listener state.
 */
package app.geo.layer.imaging.options;

public class SimpleState
    extends ImageListener {
    public SimpleState() { }

    public SimpleState(ImageListener other) {
        super(other);
    }

    @Override
    protected Object cloneInstance() {
        return new SimpleState(this);
    }
}
