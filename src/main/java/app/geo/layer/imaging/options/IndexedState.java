/*
 * Options holding an enabled flag, an index and a string array, all read-only here, plus the
 * inherited placeholder exposed as ImageData. Cloning copies every field, giving the values array
 * its own clone while the placeholder stays shared.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;

public class IndexedState
        extends BaseImageOptions {
    private boolean enabled = false;
    private int index = 0;
    private String[] values;

    public IndexedState() {
    }

    private IndexedState(IndexedState other) {
        super(other);
        // A null array stays null in the copy.
        if (other.values != null)
            this.values = ((String[]) other.values.clone());
        this.index = other.index;
        this.placeholder = other.placeholder;
        this.enabled = other.enabled;
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    public final int getIndex()
    {
        return this.index;
    }

    public final String[] getValues()
    {
        return this.values;
    }

    @Override
    protected final Object cloneInstance()
    {
        return new IndexedState(this);
    }

    public app.geo.layer.imaging.metadata.ImageData getPlaceholder()
    {
        return this.placeholder;
    }
}
