/*
 * Holds block options: a list of Marker entries plus numeric fields, readable only through final
 * getters. The defaults are version 6, depth 8, block size 3, stride 4, one channel, active and
 * not flipped. cloneInstance returns a copy built by the private copy constructor.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.codecs.markers.Marker;
import app.geo.layer.imaging.internal.common.collections.ItemSource;

/**
 * Block settings holding a list of markers.
 */
public class BlockSettings extends BaseImageOptions {

    private int version = 6;
    /**
     * Final, so this list object stays for the life of the settings; a copy refills its own list
     * rather than sharing this one.
     */
    private final ResizableList<Marker> entries = new ResizableList<>();
    private boolean active = true;
    private byte channels = 1;
    private short depth = 8;
    private short offset;
    private short blockSize = 3;
    private short stride = 4;
    private boolean flipped = false;

    public BlockSettings() {
    }

    private BlockSettings(BlockSettings other) {
        super(other);
        this.depth = other.depth;
        this.stride = other.stride;
        this.blockSize = other.blockSize;
        this.version = other.version;
        this.channels = other.channels;
        this.offset = other.offset;
        // Round-trips through an array so the copy gets its own list holding the same Marker
        // objects; adding to or clearing one list leaves the other alone.
        this.setEntries(other.getEntries());
        this.flipped = other.flipped;
        this.active = other.active;
        // The placeholder is assigned after the base copy and shared by reference.
        this.placeholder = other.placeholder;
    }

    private void setEntries(Marker[] entries) {
        // Clearing first makes this a replace rather than an append; a null array leaves the list
        // empty.
        this.entries.clear();
        if (entries != null) {
            this.entries.addRange(ItemSource.of(entries));
        }
    }

    public final Marker[] getEntries() {
        return this.entries.toArray(new Marker[0]);
    }

    public final short getDepth() {
        return this.depth;
    }

    public final boolean isActive() {
        return active;
    }

    public final byte getChannels() {
        return channels;
    }

    public final int getVersion() {
        return version;
    }

    public final short getOffset() {
        return offset;
    }

    public final short getStride() {
        return stride;
    }

    @Override
    protected final Object cloneInstance() {
        return new BlockSettings(this);
    }

    public final short getBlockSize() {
        return blockSize;
    }

    public final boolean isFlipped() {
        return flipped;
    }

}
