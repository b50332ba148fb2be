/*
 * Box that records where its sample table lies and parses it only when asked: parseContent stores
 * the first unsigned int as a start position and skips ahead, and getTable later reads a slice of
 * length getSize() from that position into a SampleTable and caches it.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.io.StreamSlice;
import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.table.SampleTable;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.context.ParseContext;

public class TableBox extends Box {
    private long timestamp;
    private SampleTable table;

    public TableBox(BoxStream reader1, Box parent, ParseContext context) {
        super(reader1, parent, context);
    }

    private SampleTable buildTable() {
        // The field named timestamp is used here as the slice start.
        StreamSlice slice = getReader().slice(timestamp, getSize());
        try {
            SampleTable table = new SampleTable();
            table.parse(slice);
            return table;
        } finally {
            if (slice != null)
                slice.close();
        }
    }

    // Parsed lazily on first access
    public SampleTable getTable() {
        if (this.table == null)
            this.table = buildTable();
        return this.table;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.TABLE;
    }

    @Override
    protected final void parseContent(BoxStream reader1) {
        timestamp = reader1.readUnsignedInt();
        long size2 = reader1.readUnsignedInt();
        reader1.seek(size2 + getSize());
    }
}
