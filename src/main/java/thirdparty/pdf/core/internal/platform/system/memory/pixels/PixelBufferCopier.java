package thirdparty.pdf.core.internal.platform.system.memory.pixels;

import app.geo.layer.runtime.lang.system.PixelData;

/**
 * Copies pixel values out as bytes; int values are laid out low byte first, as they sit in memory.
 */
public final class PixelBufferCopier {
    private PixelBufferCopier() {
    }

    public static void copyBytes(PixelData pixelData, byte[] dest, int destOffset, int count) {
        Object array = pixelData.getSource().getArray();
        int offset = pixelData.getSource().getOffset();
        if (array instanceof byte[]) {
            byte[] source = (byte[]) array;
            System.arraycopy(source, offset, dest, destOffset, Math.min(count, source.length - offset));
            return;
        }
        int[] source = (int[]) array;
        int start = offset * 4;
        int end = Math.min(start + count, source.length * 4);
        for (int i = start; i < end; i++) {
            dest[destOffset++] = (byte) (source[i >> 2] >>> ((i & 3) * 8));
        }
    }
}
