/*
 * Reads code tables from a stream and maps each 16-bit character to a code size. readFrom must run
 * first. It loads 256 prefix sizes, one Code record per distinct size and a block of symbol values
 * from the stream range those records cover, then passes the reader on to the base class. lookup
 * splits a character into bytes, picks a Code record from one byte and indexes the symbol block
 * with the other. buildFor calls lookup for every character and collects those with a positive
 * size into a CodeTable.
 */
package app.geo.layer.common.internal.core.codec;

import app.geo.layer.common.internal.core.types.Copyable;
import app.geo.layer.common.internal.core.types.TypeUtils;
import app.geo.layer.common.internal.core.codes.CodeEntry;
import app.geo.layer.common.internal.core.codes.CodeLengths;
import app.geo.layer.common.internal.core.codes.CodeSymbol;
import app.geo.layer.common.internal.core.codes.CodeTable;
import app.geo.layer.common.internal.core.codes.TableBuilder;
import app.geo.layer.common.internal.core.codes.TableSource;
import app.geo.layer.core.runtime.base.arrays.AbstractArray;
import app.geo.layer.core.runtime.base.arrays.ByteOrderCodec;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.runtime.core.system.collections.VisitedSet;
import app.geo.layer.common.internal.core.io.BitReader;
import app.geo.layer.common.internal.core.exceptions.ResourceException;

public class HuffmanDecoder extends CodecBase {

    /**
     * One value per first byte; divided by 8 in lookup, it selects the Code record.
     */
    private int[] prefixSizes;

    /**
     * Lowest stream position of the symbol block; lookup measures symbol indices from it.
     */
    private long minIndex;

    /**
     * Symbol values read from the stream starting at minIndex.
     */
    private int[] symbols;

    /**
     * One Code record per distinct prefix size value.
     */
    private Code[] tables;

    public HuffmanDecoder(int length, int bitLength, TableSource source) {
        super(length, bitLength, source);
        prefixSizes = new int[256];
    }

    @Override
    public CodeTable buildFor(CodeLengths ilens) {

        CodeTable table =
            new CodeTable(((TableBuilder) getSource()).createTable());

        // Visits all 65536 character values; lookup returns 0 for characters outside a record's
        // range, so those are skipped.
        for (int i = Character.MIN_VALUE; i <= Character.MAX_VALUE; i++) {

            int codeSize = lookup((char) i);

            if (codeSize > 0) {

                // The code size picks the entry whose code (low 8 bits) and value go into the
                // symbol.
                CodeEntry entry = ilens.entryFor(codeSize);

                CodeSymbol symbol = new CodeSymbol(
                    (char) i,
                    codeSize,
                    TypeUtils.lowBits(entry.code, 8),
                    entry.value
                );

                table.add(symbol);

                // Symbols with no spare are also registered as roots of the table.
                if (symbol.getSpare() == 0) {
                    table.addRoot(symbol);
                }

            }

            if (i == Character.MAX_VALUE) {
                break;
            }

        }

        return table;

    }

    @Override
    public void readFrom(BitReader reader) {

        // Two leading ints are read and discarded to reach the prefix sizes.
        reader.readInt();
        reader.readInt();

        VisitedSet set = new VisitedSet();

        // Only the low 8 bits of each int are kept. The set counts distinct values, which fixes
        // how many Code records follow: 256 values with three distinct ones means three records.
        for (int i = 0; i < 256; i++) {

            prefixSizes[i] = TypeUtils.lowBits(reader.readInt(), 8);

            set.put(prefixSizes[i], null);

        }

        tables = (Code[]) AbstractArray.getArrayObject(AbstractArray
            .createArray(TypeUtils.typeOf(Code.class), set.size()));

        long streamLength = reader.stream().length();

        // Starts at the last stream position so any record's start can lower it.
        minIndex = streamLength - 1;

        long maxIndex = 0;

        for (int i = 0; i < tables.length; i++) {

            tables[i] = new Code();

            tables[i].prefix = reader.readInt();
            tables[i].base = reader.readInt();
            tables[i].length = reader.readShort();
            tables[i].offset = reader.readInt();
            tables[i].span = reader.stream().readLong();

            // Each record's range starts at its span plus the low 16 bits of offset. Its end
            // also adds twice the low 16 bits of base.
            long minIndexLocal =
                tables[i].span + (tables[i].offset & 0xFFFFL);

            long maxIndexLocal =
                tables[i].span
                    + (tables[i].offset & 0xFFFFL) + ((tables[i].base & 0xFFFFL) << 1);

            if (minIndexLocal < minIndex) {
                minIndex = minIndexLocal;
            }

            if (maxIndexLocal > maxIndex) {
                maxIndex = maxIndexLocal;
            }

        }

        // Rejects ranges outside the stream, reversed ranges and symbol counts too large for an
        // int array before allocating.
        if (minIndex < 0 || maxIndex < minIndex || maxIndex > streamLength
            || (maxIndex - minIndex) / 2 > Integer.MAX_VALUE) {
            throw new ResourceException("invalid code table bounds");
        }

        // The symbol count is half the position range: a range of 100 gives 50 ints, read from
        // minIndex onward.
        symbols = new int[(int) ((maxIndex - minIndex) / 2)];

        reader.stream().seek(minIndex, 0);

        for (long i = 0L; i < symbols.length; i++) {
            symbols[(int) i] = reader.readInt();
        }

        // The base class reads what follows the symbol block.
        super.readFrom(reader);

    }

    public int lookup(char c) {

        // Byte order follows isBigEndian: big-endian uses ByteOrderCodec, otherwise encodeChar.
        byte[] bytes = ByteOrderCodec.toBytes((short) c);

        if (!isBigEndian()) {
            bytes = encodeChar(c);
        }

        byte first = bytes[0];
        byte second;

        //moving to the next code table.
        int table = 0;

        if (bytes.length > 1) {

            // For multi-byte input, the first byte's prefix size divided by 8 selects the record,
            // so a size of 16 picks record 2. When that is nonzero, the second byte becomes the
            // value matched below; record 0 keeps the first byte.
            table = prefixSizes[first & 0xFF] / 8;

            if (table != 0) {
                second = bytes[1];
                first = second;
            }

        }

        // Guards against prefix sizes that point past the records read.
        if (table < 0 || table >= tables.length) {
            throw new ResourceException("invalid code table index");
        }

        // Works on a copy so the stored record stays untouched.
        Code Code = tables[table].copy();

        int prefix = (first & 0xFF);

        // The byte must lie in a range that starts at the record prefix's low byte, read as
        // signed. The range ends before that low byte plus base's low byte.
        if (
            TypeUtils.signedLowBits(Code.prefix, 8) <= prefix &&
            prefix < TypeUtils.lowBits(Code.prefix, 8)
                + TypeUtils.lowBits(Code.base, 8)
            ) {

            // The record's symbol slice starts (span + offset - minIndex)/2 entries into symbols,
            // and the byte's distance from prefix selects within it. For example, span 100, offset
            // 4, minIndex 100, prefix 0x20 and byte 0x23 give 2 + 3 = 5.
            long index =
                (Code.span + (Code.offset & 0xFFFFL) - minIndex) / 2
                    + (prefix - (0xFFFFL & Code.prefix));

            if (index < 0 || index >= symbols.length) {
                throw new ResourceException("invalid symbol index");
            }

            // Takes the low 16 bits minus one. Unless the stored value is 0 (unmapped, giving 0),
            // the result is shifted by the record's length and wrapped to 16 bits, so a stored 5
            // with length 10 gives 14.
            int result = (symbols[(int) index] & 0xFFFF) - 1;

            if (result >= 0) {
                result += Code.length;
                result %= (1 << 16);
            }

            return Math.max(result, 0);

        }

        // A byte outside the record's range has no code and yields 0.
        return 0;

    }

    /**
     * One code-table record as read by readFrom. prefix and base bound the accepted byte range,
     * span and offset place its symbols, and length is added to decoded values.
     */
    static class Code
        extends Copyable<Code> {

        public int prefix;

        public int base;

        public short length;

        public int offset;

        public long span;

        public Code() {

        }

        private void copyInto(Code out) {
            out.prefix = this.prefix;
            out.base = this.base;
            out.length = this.length;
            out.offset = this.offset;
            out.span = this.span;
        }

        @Override
        public void assignFrom(Object other) {
            this.copyInto((Code) other);
        }

        @Override
        public boolean equals(Object obj) {
            if (Objects2.refEquals(null, obj)) {
                return false;
            }

            if (Objects2.refEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof Code)) {
                return false;
            }

            Code other = (Code) obj;
            return other.prefix == prefix && other.base == base
                && other.length == length && other.offset == offset
                && other.span == span;
        }

        /**
         * ORs the fields together, so records equal under equals always hash alike, though many
         * unequal records collide.
         */
        @Override
        public int hashCode() {
            int result = 0;
            result |= base;
            result |= prefix;
            result |= (length ^ offset) & (int) span;
            return result;
        }

        @Override
        public Object duplicate() {
            return copy();
        }

        /**
         * Copies all five fields into a new record.
         */
        public final Code copy() {
            Code out = new Code();
            this.copyInto(out);
            return out;
        }

    }

}
