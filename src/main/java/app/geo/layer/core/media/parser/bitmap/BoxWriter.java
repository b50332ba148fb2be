/*
 * Writes a bitmap-style byte buffer: a file header, then a size value, width, height, a reserved
 * field and a bit-depth code, then the raw data. All writers share an int[1] cursor that each call
 * advances, so the order of the calls fixes the layout.
 */
package app.geo.layer.core.media.parser.bitmap;

import app.geo.layer.core.runtime.base.arrays.AbstractArray;

public final class BoxWriter {

    // Writes a little-endian short and advances the position.
    public static void writeShort(byte[] tJSONArray, int[] array, short numLE) {
        int i = array[0];
        array[0] = i + 1;
        tJSONArray[i] = (byte) numLE;
        int i2 = array[0];
        array[0] = i2 + 1;
        tJSONArray[i2] = (byte) (numLE >> 8);
    }

    /**
     * Keeps the depths 1, 4, 8, 16 and 24 as they are and maps every other value to 32, so 2 or 0
     * gives 32.
     */
    public static short bitDepthCode(int i) {
        if (i != 1) {
            if (i != 4) {
                if (i != 8) {
                    if (i != 16) {
                        return (short) (i == 24 ? 24 : 32);
                    }
                    return 16;
                }
                return 8;
            }
            return 4;
        }
        return 1;
    }

    // Writes a little-endian int and advances the position.
    public static void writeInt(byte[] tJSONArray, int[] array, int numLE) {
        int i = array[0];
        array[0] = i + 1;
        tJSONArray[i] = (byte) numLE;
        int i2 = array[0];
        array[0] = i2 + 1;
        tJSONArray[i2] = (byte) (numLE >> 8);
        int i3 = array[0];
        array[0] = i3 + 1;
        tJSONArray[i3] = (byte) (numLE >> 16);
        int i4 = array[0];
        array[0] = i4 + 1;
        tJSONArray[i4] = (byte) (numLE >> 24);
    }

    // Builds the 14-byte file header, the header fields and the given data in one buffer.
    public static byte[] buildBox(int buncSize, short width, short height,
                                  short reserved, int bitDepth,
                                  byte[] bitDepthJson, byte[] file) {
        short bits = bitDepthCode(bitDepth);

        // With buncSize 12, no palette and 100 data bytes the buffer is 126 bytes; the int and four shorts
        // after the 14-byte header take 12 bytes, so the data starts at 26.
        byte[] buffer = new byte[file.length + 14 + buncSize + (bitDepthJson != null ? bitDepthJson.length : 0)];

        BitmapFileHeader header = new BitmapFileHeader();
        header.setDataLength(file.length);
        // The offset adds bitDepthJson's length, or 0 when it is null.
        header.setDataOffset(buncSize + (14 + (bitDepthJson != null ? bitDepthJson.length : 0)));

        int[] position = new int[]{0};
        header.write(buffer, position);
        writeInt(buffer, position, buncSize);
        writeShort(buffer, position, width);
        writeShort(buffer, position, height);
        writeShort(buffer, position, reserved);
        writeShort(buffer, position, bits);
        if (bitDepthJson != null) {
            AbstractArray.copyAny(bitDepthJson, 0, buffer, position[0], bitDepthJson.length);
            position[0] += bitDepthJson.length;
        }
        AbstractArray.copyAny(file, 0, buffer, position[0], file.length);

        return buffer;
    }

}
