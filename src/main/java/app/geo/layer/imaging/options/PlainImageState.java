/*
 * Concrete ImageListener with no state of its own; cloneInstance copies only the inherited
 * listener fields, through a private copy constructor.
 */
package app.geo.layer.imaging.options;

public class PlainImageState
        extends ImageListener
{
    public PlainImageState() { }

    private PlainImageState(PlainImageState other)
    {
        super(other);
    }

    @Override
    protected final Object cloneInstance() {
        return new PlainImageState(this);
    }
}
