/*
 * Reads values of any bit width up to one byte at a time from an OffsetStream, packing bits least
 * significant first across byte boundaries. The current byte and the bit position inside it are
 * shared by both read methods. A bit position of -1 means no byte is loaded, so the next bit read
 * fetches a fresh byte. readBytes drops any unread bits of the current byte before copying whole
 * bytes.
 */
package app.geo.layer.imaging.net.protocol.bits;

import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.net.protocol.streams.errors.EndOfStreamException;

public class BitReader {
    /**
     * MASKS[k-1] keeps the low k bits of a byte, for example MASKS[2] = 7 keeps three bits.
     */
    public static final byte[] MASKS = new byte[]{1, 3, 7, 15, 31, 63, 127, -1};
    private final OffsetStream input;
    private int bitPosition;
    private int currentByte;

    public BitReader(OffsetStream input) {
        this.input = input;
        this.bitPosition = -1;
    }

    public void alignToByte() {
        this.bitPosition = -1;
    }

    // Reads the given number of bits, least significant bit first.
    public int readBits(int count) {
        int rv = 0;
        int shift = 0;
        while (count > 0) {
            int bitCount;
            if (this.bitPosition < 0 || this.bitPosition >= 8) {
                this.currentByte = this.input.readByte();
                this.bitPosition = 0;
                if (this.currentByte == -1) {
                    throw new EndOfStreamException();
                }
            }
            // If the request runs past the current byte, only the bits left in it are taken now.
            // For example, with bitPosition 5 and count 6, three bits come from this byte and the
            // other three come from the next byte at shift 3.
            if (this.bitPosition + count - 8 > 0) {
                bitCount = 8 - this.bitPosition;
            } else {
                bitCount = count;
            }
            rv |= ((this.currentByte & 255) & MASKS[bitCount-1]) << shift;
            shift += bitCount;
            this.bitPosition += bitCount;
            count -= bitCount;
            // Shifting brings the next unread bit to bit 0. Once the byte is used up, the next
            // pass reloads it instead.
            if (this.bitPosition < 8) {
                this.currentByte >>= bitCount;
            }
        }
        return rv;
    }


    public int readBytes(byte[] dest, int pos, int count) {
        this.alignToByte();
        return this.input.read(dest, pos, count);
    }
}
