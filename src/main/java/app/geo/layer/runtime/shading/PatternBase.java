package app.geo.layer.runtime.shading;

import app.geo.layer.runtime.lang.system.collections.ObjectList;

/**
 * Base of the colour spaces a page draws with, pattern colour spaces among them.
 */
public abstract class PatternBase {
    /** Number of samples in the colour space's lookup table. */
    public abstract int getTableSize();

    protected abstract double[] getMatrix();

    /** The colour space as the list of objects written for it. */
    public abstract ObjectList toContainer();
}
