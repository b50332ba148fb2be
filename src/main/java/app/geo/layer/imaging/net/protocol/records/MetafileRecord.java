package app.geo.layer.imaging.net.protocol.records;

/** One record of a metafile: its type, its flags and its size. */
public class MetafileRecord {
    private int type;
    private int flags;
    private long size;

    public MetafileRecord(int type, int flags, long size) {
        this.type = type;
        this.flags = flags;
        this.size = size;
    }

    /** A record of the same type, flags and size as the given one. */
    public MetafileRecord(MetafileRecord source) {
        this(source.type, source.flags, source.size);
    }

    public int getFlags() {
        return flags;
    }
}
