package app.geo.layer.runtime.font;

import app.geo.layer.core.collections.MapEntry;
import app.geo.layer.runtime.lang.util.Bits;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records and sub-tables of a font's layout tables.
 */
final class TableReader {
    private TableReader() {
    }

    /** Reads count records, each a tag followed by a 16-bit offset, at the reader's position. */
    static Iterable<MapEntry<String, Long>> readEntries(int count, FontReader reader) {
        List<MapEntry<String, Long>> entries = new ArrayList<MapEntry<String, Long>>(count);
        for (int i = 0; i < count; i++) {
            String tag = reader.readTag();
            long offset = Bits.offsetOf(reader.readInt(), Bits.UINT16);
            entries.add(new MapEntry<String, Long>(tag, offset));
        }
        return entries;
    }

    /** Fills the table from the reader and returns it. */
    static <T extends LayoutTable> T readTable(T table, FontReader reader, Class<T> type) {
        table.read(reader, type);
        return table;
    }
}
