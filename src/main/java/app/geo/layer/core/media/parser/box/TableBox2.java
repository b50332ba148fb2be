/*
 * Parses a table box in two steps. parseContent reads a header byte, a record count and one record
 * id per record, then notes where the remaining data starts and skips it. getRecords later reopens
 * that region once and fills each record's key, flags, offset and any extra ints. parseContent
 * must therefore run before getRecords.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.collections.ResizableList;
import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.table.TableRecord;

public class TableBox2 extends Box {

    private TableRecord[] records;

    private int dataLength;

    private long dataOffset;

    private int kind;

    private boolean loaded;

    private boolean flagged;

    public TableBox2(BoxStream stream, Box parent, ParseContext stack) {
        super(stream, parent, stack);
    }

    public TableRecord[] getRecords() {
        if (!this.loaded) {
            BoxStream stream = getReader().open(this.dataOffset, getSize());
            try {
                int size = this.records.length;
                BoxStream dataStream = stream.slice(this.dataLength);
                // Keys, flags and offsets are stored as separate columns in this order: one long
                // per record, then one byte per record, then one int per record plus any extra and
                // optional ints.
                for (int i = 0; i < size; i++) {
                    this.records[i].setKey(dataStream.readLong());
                }

                for (int i = 0; i < size; i++) {
                    this.records[i].setFlags(dataStream.readByte());
                }

                for (int i = 0; i < size; i++) {
                    this.records[i].setOffset(dataStream.readInt());
                    if (this.records[i].hasExtra()) {
                        this.records[i].setExtra(dataStream.readInt());
                    }

                    if (this.records[i].hasOptional()) {
                        this.records[i].setOptional(dataStream.readInt());
                    }
                }

                dataStream.close();
                this.loaded = true;
            } catch (Throwable e) {
                if (stream != null) {
                    stream.close();
                }
                throw e;
            }
            stream.close();
        }

        return this.records;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.TABLE;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        // high bit is a flag, the low seven bits hold the kind
        byte header = stream.readByte();
        // Masking with 0xff keeps the signed byte from widening to a negative int. Header 0x85
        // gives 133 >>> 7 = 1, so the flag is set and the kind becomes 5.
        boolean flag = (header & 0xff) >>> 7 == 1;
        if (this.flagged != flag) {
            this.flagged = flag;
        }

        header &= 127;
        if (this.kind != header) {
            this.kind = header;
        }

        // If the count reads as a negative short, the loop runs zero times and no records are
        // created.
        short count = stream.readShort();
        ResizableList<TableRecord> list = new ResizableList<>();
        for (int i = 0; i < count; ++i) {
            list.append(new TableRecord(stream.readRecordId()));
        }

        // the record data is skipped here and read lazily in getRecords()
        this.dataOffset = stream.position();
        this.loaded = false;
        // The data length is the size minus the bytes read past offset + 12. With size 100, offset
        // 0 and position 20, it is 100 - 8 = 92.
        this.dataLength = (int) (this.getSize() - (stream.position() - this.getOffset() - 12L));
        stream.seek(stream.position() + (long) this.dataLength);
        this.records = list.toArray(new TableRecord[0]);
    }
}
