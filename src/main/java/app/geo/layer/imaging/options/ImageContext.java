/*
 * Options that bundle a lookup table, a size bounds object, a render effect and header data, each
 * exposed through a getter. The bounds are returned through copy() rather than as the field
 * itself, and cloning shares the effect and lookup references.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.FloatSize;
import app.geo.layer.imaging.internal.common.rendering.RenderEffect;

public class ImageContext
        extends BaseImageOptions {
    /**
     * Each new context builds its own lookup table; only cloning shares one between instances.
     */
    private app.geo.layer.imaging.tables.LookupTable lookup = new app.geo.layer.imaging.tables.LookupTable();
    private final FloatSize bounds = new FloatSize();
    private RenderEffect effect;
    private app.geo.layer.imaging.header.HeaderData header;

    public ImageContext() {
    }

    private ImageContext(ImageContext other) {
        super(other);
        this.effect = other.effect;
        // The clone and the source share the same effect and lookup objects by reference.
        this.lookup = other.lookup;
    }

    public final RenderEffect getEffect() {
        return this.effect;
    }

    public final FloatSize getBounds() {
        return this.bounds.copy();
    }

    public final app.geo.layer.imaging.header.HeaderData getHeader() {
        return this.header;
    }

    @Override
    protected final Object cloneInstance() {
        return new ImageContext(this);
    }

    public final app.geo.layer.imaging.tables.LookupTable getLookup() {
        return this.lookup;
    }
}
