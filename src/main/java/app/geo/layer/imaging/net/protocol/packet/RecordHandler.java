package app.geo.layer.imaging.net.protocol.packet;

import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.net.protocol.records.MetafileRecord;

/** Reads the data of one kind of record; the record read replaces records[0]. */
public abstract class RecordHandler {

    /** True when the record was handled. */
    public abstract boolean handle(MetafileRecord[] records, ByteSource byteSource);
}
