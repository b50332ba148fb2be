package app.geo.layer.core.media.parser.bitmap;

/**
 * The 14-byte file header of a bitmap: the "BM" signature, the file size (data offset plus data
 * length), two reserved zero shorts and the offset of the pixel data, all little-endian.
 */
final class BitmapFileHeader {
    private static final short SIGNATURE = 0x4D42;

    private int dataLength;
    private int dataOffset;

    void setDataLength(int value) {
        dataLength = value;
    }

    void setDataOffset(int value) {
        dataOffset = value;
    }

    /** Writes the header at the cursor and advances it by 14. */
    void write(byte[] buffer, int[] position) {
        BoxWriter.writeShort(buffer, position, SIGNATURE);
        BoxWriter.writeInt(buffer, position, dataOffset + dataLength);
        BoxWriter.writeShort(buffer, position, (short) 0);
        BoxWriter.writeShort(buffer, position, (short) 0);
        BoxWriter.writeInt(buffer, position, dataOffset);
    }
}
