/*
 * Image options that carry a tick count and a bit depth. Each new instance starts with a 96 by 96
 * image source and a bit depth of 32.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.ImageSource;

public class ResolutionState
        extends BaseImageOptions
{
    private long ticks = 0L;
    private int bitDepth = 32;

    public ResolutionState() {
        // The copy constructor skips this call, so a clone keeps whatever source the base copy
        // constructor carries over.
        setSource(new ImageSource(96.0D, 96.0D));
    }

    private ResolutionState(ResolutionState other) {
        super(other);
        this.ticks = other.ticks;
        this.bitDepth = other.bitDepth;
    }

    public final void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public final long getTicks() {
        return this.ticks;
    }

    @Override
    protected final Object cloneInstance() {
        return new ResolutionState(this);
    }

    public final int getBitDepth() {
        return this.bitDepth;
    }
}
