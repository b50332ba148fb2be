package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;

public class ImageStats extends BaseImageOptions {

    private long timestamp;
    private int count;
    private boolean dirty;
    private float ratio;

    public ImageStats() {
    }

    /**
     * Copy used by cloneInstance. All four fields are primitives, so the copy changes
     * independently of the source.
     */
    private ImageStats(ImageStats other) {
        super(other);
        this.timestamp = other.timestamp;
        this.count = other.count;
        this.dirty = other.dirty;
        this.ratio = other.ratio;
    }

    /**
     * Get the ratio.
     *
     * @return the ratio
     */
    public final float getRatio() {
        return ratio;
    }

    /**
     * Get the timestamp.
     *
     * @return the timestamp
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Get the count.
     *
     * @return the count
     */
    public final int getCount() {
        return count;
    }

    /**
     * Determine if is dirty.
     *
     * @return if dirty
     */
    public final boolean isDirty() {
        return dirty;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    protected final Object cloneInstance() {
        return new ImageStats(this);
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * The mask keeps the stored value in 0..4294967295 even for negative input, so -1 becomes
     * 4294967295 and 0x100000005L becomes 5.
     */
    public final void setTimestamp(long timestamp) {
        // keep only the low 32 bits
        this.timestamp = timestamp & 0xFFFFFFFFL;
    }

}
