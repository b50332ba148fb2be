package app.geo.layer.imaging.content;

import app.geo.layer.imaging.io.ByteSource;

/** Base of a content block of an image, belonging to an owner. */
public abstract class ContentBase {
    private Object owner;

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public abstract void setIndexedValue(int index, int position, int value);

    /** The largest number of values the content may hold. */
    public abstract long getMaxCount();

    public abstract float getFloatValue();

    public abstract float getAltFloatValue();

    public abstract int getTypeId();

    protected abstract void writeSegment(ByteSource byteSource);

    /** Frees what the content holds; the base lets go of the owner. */
    protected void release() {
        owner = null;
    }
}
