package app.geo.layer.imaging.internal.common.resources;

/** One block of an image's resource section. */
public abstract class ResourceBlock {

    /** The resource id of the block. */
    public abstract int getId();

    /** The kind of content the block holds. */
    public abstract int getTypeId();

    /** The size of the block in bytes. */
    public abstract int getSize();
}
