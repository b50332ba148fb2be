/*
 * Listener state holding X and Y offsets that start at zero and have no setters here. Construction
 * loads the default Options, and cloning copies both offsets plus the inherited state.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.Options;

public class OffsetState
        extends ImageListener {
    private float offsetX;
    private float offsetY;

    public OffsetState() {
        this.applyOptions(Options.getDefault());
    }

    private OffsetState(OffsetState other) {
        super(other);
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }


    public final float getOffsetY() {
        return this.offsetY;
    }


    @Override
    protected final Object cloneInstance() {
        return new OffsetState(this);
    }

}
