/*
 * Holds one cross-reference entry of a PDF file and converts it between the classic 20-byte text
 * line and the binary row of a cross-reference stream. parse reads a text line into offset,
 * generation and state; toEntry and toEntryAt write it back, and toBytes writes the stream form,
 * where compressed entries use the stream object id and index instead of offset and generation.
 * The nested comparator sorts entries by object id, then generation.
 */
package app.geo.layer.runtime.xref;

import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.PdfNumbers;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.pdf.cos.FunctionContext;

import java.util.Comparator;

/// <summary>
/// Class for xref entries.
/// </summary>
public class XrefEntry implements Cloneable {
    private int generation;
    private int objectId;
    private boolean compressed;
    private int streamObjectId;
    private int indexInStream;
    /**
     * Used as the row's middle field in toBytes when the entry is free and not compressed.
     */
    private int nextFeedId;
    /**
     * 0 stands for an in-use entry, written as "n"; 1 stands for a free entry, written as "f".
     */
    private int inUse;
    private long offset;

    /// <summary>
    /// Initializes a new instance of the <see cref="XrefEntry"/> class.
    /// </summary>
    public XrefEntry() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="XrefEntry"/> class.
    /// </summary>
    /// <param name="objId">The obj id.</param>
    /// <param name="gen">The gen.</param>
    /// <param name="offset">The offset.</param>
    public XrefEntry(int objId, int gen, long offset) {
        this.objectId = objId;
        this.generation = gen;
        this.offset = offset;
    }

    /**
     * Takes the object id from getSize; generation stays 0, offset 0, and the entry is marked in
     * use.
     */
    public XrefEntry(FunctionContext id) {
        this.objectId = id.getSize();
        this.generation = this.generation;
        this.offset = 0;
        this.inUse = 0;
    }

    /// <summary>
    /// Gets offset.
    /// </summary>
    /// <value>
    /// Offset.
    /// </value>
    public final long getOffset() {
        return this.offset;
    }

    /// <summary>
    /// Gets generation.
    /// </summary>
    /// <value>
    /// Generation.
    /// </value>
    public final int getGeneration() {
        return this.generation;
    }

    /// <summary>
    /// Gets in use state.
    /// </summary>
    /// <value>
    /// In use state.
    /// </value>
    public final int getInUse() {
        return this.inUse;
    }

    /// <summary>
    /// Gets the object id.
    /// </summary>
    /// <value>
    /// The object id.
    /// </value>
    public final int getObjectId() {
        return this.objectId;
    }

    public final void setObjectId(int value) {
        this.objectId = value;
    }

    /**
     * Expects a fixed-width line of at least 18 chars: offset in 0-9, generation in 11-15, type
     * char at 17. Non-digits inside a field are skipped, and a field with no digits makes parsing
     * throw. For example "0000000017 00000 n" gives offset 17, generation 0, inUse 0; a type char
     * other than 'f' or 'n' leaves inUse unchanged.
     */
    public final void parse(char[] b, int objId) {
        StringBuilder tmp1 = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            if (Character.isDigit(b[i])) {
                tmp1.append(b[i]);
            }
        }
        this.offset = Long.parseLong(tmp1.toString());
        tmp1 = new StringBuilder();
        for (int i = 11; i < 16; i++) {
            if (Character.isDigit(b[i])) {
                tmp1.append(b[i]);
            }
        }
        this.generation = Integer.parseInt(tmp1.toString());

        switch (b[17]) {
            case 'f':
                this.inUse = 1;
                break;
            case 'n':
                this.inUse = 0;
                break;
            default:
                break;
        }

        this.objectId = objId;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is compressed.
    /// </summary>
    /// <value>
    ///   <c>true</c> if this instance is compressed; otherwise, <c>false</c>.
    /// </value>
    public final boolean isCompressed() {
        return this.compressed;
    }

    /**
     * The written offset is shifted by at, so offset 17 with at 100 yields "0000000117 00000 n"
     * followed by CR LF.
     */
    public final String toEntryAt(long at) {
        String entry = StringFormatter.format("{0:D10} {1:D5} {2}\r\n",
                this.offset + at, this.generation, this.inUse == 0 ? "n" : "f");

        // A padded line is exactly 20 chars (10 + 1 + 5 + 1 + 1 + 2); it grows only when the
        // offset or generation needs more digits than its field.
        if (entry.length() > 20) {
            throw new PdfException("Length of reference item longer then 20 bytes.");
        }

        return entry;
    }

    public final void setGeneration(int value) {
        this.generation = value;
    }

    public final void setIndexInStream(int value) {
        this.indexInStream = value;
    }

    public final String toEntry() {
        String entry = StringFormatter.format("{0:D10} {1:D5} {2}\r\n", this.offset,
                this.generation, this.inUse == 0 ? "n" : "f");
        if (entry.length() > 20) {
            throw new PdfException("Length of reference item longer then 20 bytes.");
        }

        return entry;
    }

    public final void setCompressed(boolean value) {
        this.compressed = value;
    }

    public final void setInUse(int value) {
        this.inUse = value;
    }

    public final void setOffset(long value) {
        this.offset = value;
    }

    public final void setObjectNumber(int value) {
        this.objectId = value;
    }

    public final void setNextFeedId(int value) {
        this.nextFeedId = value;
    }

    public final void setStreamObjectId(int value) {
        this.streamObjectId = value;
    }

    /**
     * The first byte is the row type: 2 compressed, 1 in use, 0 free. Then indexInZipLen bytes
     * carry the stream object id, next free id or offset, and offsetLen bytes carry the index in
     * the stream or the generation. For example offset 300, generation 0, in use, with widths 2
     * and 1 gives 1, 0x01, 0x2C, 0x00.
     */
    public final byte[] toBytes(int offsetLen, int indexInZipLen) {
        // Type byte, then both fields written big-endian.
        int count = 1 + offsetLen + indexInZipLen;
        byte[] result = new byte[count];
        int adressStart = 1;

        if (this.compressed) {
            result[0] = 2;
        } else {
            result[0] = (byte) (this.inUse == 0 ? 1 : 0);
        }

        byte[] nums = new byte[indexInZipLen];
        for (int i = 0; i < indexInZipLen; i++) {
            if (this.compressed) {
                // Subtraction binds tighter than the shift, so byte i is shifted right by 8 times
                // the bytes still to follow, giving big-endian order; higher bytes are lost by the
                // cast.
                nums[i] = (byte) (this.streamObjectId >> (indexInZipLen - i - 1 << 3));
            } else {
                if (this.inUse == 1) {
                    nums[i] = (byte) (this.nextFeedId >> (indexInZipLen - i - 1 << 3));
                } else {
                    nums[i] = (byte) ((this.offset >> (indexInZipLen - i - 1 << 3)) & 0xFF);
                }
            }
        }

        for (byte num : nums) {
            result[adressStart] = num;
            adressStart++;
        }

        nums = new byte[offsetLen];
        for (int i = 0; i < offsetLen; i++) {
            if (this.compressed) {
                nums[i] = (byte) (this.indexInStream >> (offsetLen - i - 1 << 3));
            } else {
                nums[i] = (byte) (this.generation >> (offsetLen - i - 1 << 3));
            }
        }

        for (byte num : nums) {
            result[adressStart] = num;
            adressStart++;
        }

        return result;
    }

    @Override
    public String toString() {
        return StringFormatter.format("ID:{0}, Generation:{1}, Offset:{2}, IsCompressed:{3}, NextFeedId:{4}, StreamObjectID:{5}, IndexInStream:{6}, InUse:{7}",
                this.objectId, this.generation, this.offset, this.compressed, this.nextFeedId, this.streamObjectId, this.indexInStream, this.inUse == 0 ? "n" : "f");
    }

    public final int getStreamObjectId() {
        return this.streamObjectId;
    }

    /**
     * Compares raw objects, so both arguments must be XrefEntry or the cast throws
     * ClassCastException.
     */
    public static final class XrefEntryComparator implements Comparator {

        @Override
        public final int compare(Object x, Object y) {
            XrefEntry xx = (XrefEntry) x;
            int objId1 = xx.getObjectId();
            XrefEntry yy = (XrefEntry) y;
            int objId2 = yy.getObjectId();
            int result = PdfNumbers.compare(objId1, objId2);

            // Entries with the same object id are then ordered by generation.
            if (result == 0) {
                result = PdfNumbers.compare(xx.getGeneration(), yy.getGeneration());
            }

            return result;
        }
    }
}
