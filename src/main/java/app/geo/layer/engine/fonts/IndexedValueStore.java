/*
 * Keeps a dense table of 16-bit values keyed by integer index and stores it in a PDF stream as
 * big-endian byte pairs. When built from an existing holder, it parses the stream through set,
 * with a loading flag so parsing does not write anything back. After that, every set serializes
 * the whole table again and pushes it to the holder. On the first write with no holder, a new one
 * is created and attached to the owner's trailer dictionary. A read-only store holds no data and
 * maps every index to itself.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.entries.EncodingEntry;
import app.geo.layer.engine.entries.NumericEntry;
import app.geo.layer.engine.factory.PdfFactory;
import app.geo.layer.engine.encoding.FontEncoding;
import app.geo.layer.engine.encoding.GlyphEncoding;
import app.geo.layer.engine.keys.ObjectKeys;
import app.geo.layer.engine.runtime.lang.system.DataBuffer;
import app.geo.layer.engine.runtime.lang.system.DataReader;
import app.geo.layer.engine.runtime.lang.system.DataWriter;
import app.geo.layer.runtime.lang.system.PdfCollection;
import app.geo.layer.engine.runtime.lang.system.PdfRevision;
import app.geo.layer.codec.Compression;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfString;
import pdf.model.stream.StreamSource;

public final class IndexedValueStore {

    private PdfContextHolder holder;
    private FontNode owner;
    /**
     * Highest index stored so far; serialize writes indices 0 through maxIndex, so the stream is
     * always 2 × (maxIndex + 1) bytes and an empty store still writes one zero pair.
     */
    private int maxIndex = 0;
    private PdfCollection.ObjectHashMap values = new PdfCollection.ObjectHashMap();
    /**
     * When set, get returns the index unchanged, isLoaded always reports true and refreshFrom does
     * nothing.
     */
    private boolean readOnly = false;
    /**
     * True only while loadFrom runs; refresh checks it so that replaying stored pairs through set
     * does not reserialize and rewrite the stream once per pair.
     */
    private boolean loading = false;

    public IndexedValueStore(FontNode owner) {
        this.owner = owner;
    }

    /**
     * Builds a read-only identity store with no holder and no values.
     */
    public IndexedValueStore(FontNode owner, byte readOnly) {
        this.owner = owner;
        this.readOnly = true;
    }

    /**
     * Binds to an existing stream and parses it at once, so the values are ready as soon as the
     * constructor returns.
     */
    public IndexedValueStore(PdfContextHolder holder2, FontNode owner2) {
        this.owner = owner2;
        this.holder = holder2;
        loadFrom(holder2);
    }

    private void loadFrom(PdfContextHolder holder2) {
        this.loading = true;
        try {
            StreamSource streamSource = holder2.getWriter();
            try {
                DataBuffer stream = streamSource.asStream();
                DataReader in = new DataReader(stream);
                try {
                    // Big-endian 16-bit values; a missing trailing byte reads as zero.
                    int pos = 0;
                    // Example: bytes 01 2C 00 give index 0 = 0x012C = 300, then index 1 = 0x00
                    // shifted plus a missing low byte of 0, which is 0.
                    while (stream.getPosition() < stream.getLimit()) {
                        byte hi = stream.getPosition() < stream.getLimit() ? in.readByte() : (byte) 0;
                        byte lo = stream.getPosition() < stream.getLimit() ? in.readByte() : (byte) 0;
                        int pos2 = pos + 1;
                        set(pos, ((hi & 255) << 8) + (lo & 255));
                        pos = pos2;
                    }
                } catch (Throwable th) {
                    in.dispose();
                    throw th;
                }
                in.dispose();
            } finally {
                if (streamSource != null) {
                    streamSource.dispose();
                }
            }
        } finally {
            // Cleared in finally so that a failed parse does not leave refresh switched off for
            // good.
            this.loading = false;
        }
    }

    private byte[] serialize() {
        PdfRevision out = new PdfRevision();
        try {
            DataWriter bwOut = new DataWriter(out);
            try {
                int i = 0;
                while (i <= this.maxIndex) {
                    int value = get(i);
                    // Only the low 16 bits survive; for example 0x12345 is written as 0x23 0x45.
                    bwOut.writeByte((byte) (value >> 8));
                    bwOut.writeByte((byte) value);
                    i++;
                }
                out.flush();
                return out.toByteArray();
            } finally {
                bwOut.dispose();
            }
        } finally {
            out.dispose();
        }
    }

    private void refresh() {
        if (!this.loading) {
            byte[] serialized = serialize();
            // First write creates the holder from the raw bytes; later writes compress them with
            // codec 0 and replace the stream under key index 0.
            if (this.holder == null) {
                holder = PdfFactory.create(owner, 0, serialized);
                PdfFactory.attach(owner, owner.getTrailer().getDictionary(), 0, holder);
                this.holder = holder;
                return;
            }
            byte[] compressed = Compression.get(0).encode(serialized);
            StreamSource streamSource = this.holder.getWriter();
            try {
                streamSource.putStream(ObjectKeys.fromIndex(0), this.holder, new PdfRevision(compressed));
            } finally {
                streamSource.dispose();
            }
        }
    }

    /**
     * Indices that were never set read as 0, which matches the zero fill that set writes into
     * gaps.
     */
    public final int get(int index) {
        if (this.readOnly) {
            return index;
        }
        if (this.values.containsKey(index)) {
            return ((Integer) this.values.get(index)).intValue();
        }
        return 0;
    }

    public final void set(int index, int value) {
        int tail;
        // Fills every index between the old maximum and the new one with 0, so the table stays
        // dense; for example, with maxIndex 2, set(5, v) puts 0 at 3, 4 and 5, then overwrites 5
        // with v.
        if (index > this.maxIndex) {
            int tail2 = this.maxIndex;
            while (true) {
                tail = tail2 + 1;
                if (tail > index) {
                    break;
                }
                if (!this.values.containsKey(tail)) {
                    this.values.putIfAbsent(tail, 0);
                }
                tail2 = tail;
            }
            this.maxIndex = index;
        }
        this.values.put(index, value);
        // Each call rewrites the entire stream, so its cost grows with maxIndex.
        refresh();
    }

    /**
     * Returns false as soon as any code that the glyph encoding maps this key to has no stored
     * value; a mapper that is not a GlyphEncoding always counts as loaded.
     */
    public final boolean isLoaded(PdfString key) {
        if (this.readOnly) {
            return true;
        }
        FontEncoding font = this.owner.getGlyphMapper();
        if (font instanceof GlyphEncoding) {
            for (int index : ((GlyphEncoding) font).getCodes(key)) {
                if (!this.values.containsKey(index)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void refreshFrom(PdfString key) {
        if (this.readOnly) {
            return;
        }
        FontEncoding font = this.owner.getGlyphMapper();
        if (font instanceof GlyphEncoding) {
            GlyphEncoding enc = (GlyphEncoding) font;
            int[] cids = enc.getCodes(key);
            EncodingEntry[] chars = enc.getEntries(key);
            // Codes and entries are paired by position; codes past the end of the entry array, and
            // non-numeric entries, are skipped.
            for (int i = 0; i < cids.length; i++) {
                // CIDs are limited to the 16-bit range 0..65535.
                if (cids[i] < 0 || cids[i] > 0xFFFF) {
                    continue;
                }
                if (i < chars.length && (chars[i] instanceof NumericEntry)) {
                    set(cids[i], ((NumericEntry) chars[i]).getValue());
                }
            }
        }
        // Runs even if nothing was stored, so a holder exists once this returns.
        refresh();
    }

    public final PdfContextHolder getBlob() {
        // Ensures a holder is created and current before it is handed out, even if set was never
        // called.
        refresh();
        return this.holder;
    }
}
