/*
 * Image options with an integer level; the private copy constructor carries level over when
 * cloneInstance duplicates the options.
 */
package app.geo.layer.image.eps;

public class RenderState extends app.geo.layer.imaging.core.BaseImageOptions {

    private int level;

    public RenderState() {
    }

    private RenderState(RenderState _source) {
        super(_source);
        level = _source.level;
    }

    @Override
    protected final Object cloneInstance() {
        return new RenderState(this);
    }

    public final int getLevel() {
        return level;
    }
}
