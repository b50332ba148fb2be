/*
 * Box that defers reading its content: parsing only stores the start offset and skips size bytes,
 * and the content is later loaded into a SampleTable from a reader range running from offset2 for
 * size bytes. getData loads once and caches the result, while writeTo loads into a table the
 * caller supplies.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.constants.BoxTypes;
import app.geo.layer.core.media.parser.data.SampleTable;
import app.geo.layer.core.media.parser.io.JsonReader;
import app.geo.layer.core.media.parser.stream.BoxStream;

public class LazyDataBox extends Box {
    private SampleTable cachedData;
    private long offset2;

    @Override
    public int getBoxType() {
        return BoxTypes.LAZY_DATA;
    }

    // Only remembers where the data starts; it is read on demand.
    @Override
    protected final void parseContent(BoxStream stream) {
        this.offset2 = stream.getPosition();
        stream.setPosition(stream.getPosition() + getSize());
    }

    public LazyDataBox() {
    }

    LazyDataBox(BoxStream stream, Box box, ParseContext parseContext) {
        super(stream, box, parseContext);
    }

    /**
     * Returns null when there is no reader or when loading throws a RuntimeException; the range
     * reader is closed in every case.
     */
    private SampleTable readData() {
        JsonReader rangeReader;
        if (getReader() == null) {
            return null;
        }
        rangeReader = getReader().openRange(this.offset2, getSize());
        try {
            SampleTable sampleTable = new SampleTable();
            try {
                sampleTable.load(rangeReader);
                return sampleTable;
            } catch (RuntimeException unused) {
                return null;
            }
        } finally {
            if (rangeReader != null) {
                rangeReader.close();
            }
        }
    }

    /**
     * Unlike readData, this lets load exceptions reach the caller and leaves the cached table
     * untouched.
     */
    public SampleTable writeTo(SampleTable sampleTable) {
        JsonReader rangeReader = getReader().openRange(this.offset2, getSize());
        try {
            sampleTable.load(rangeReader);
            return sampleTable;
        } finally {
            if (rangeReader != null) {
                rangeReader.close();
            }
        }
    }

    public SampleTable getData() {
        // A null result is not cached, so a failed read is tried again on the next call.
        if (this.cachedData == null) {
            this.cachedData = readData();
        }
        return this.cachedData;
    }
}
