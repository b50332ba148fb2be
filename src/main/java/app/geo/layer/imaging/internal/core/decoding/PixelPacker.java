package app.geo.layer.imaging.internal.core.decoding;

/**
 * Moves count samples of one plane between an int array (from dstOffset) and packed bytes (from
 * byte srcOffset, starting bitOffset bits into that byte).
 */
public interface PixelPacker {
    void pack(int plane, int[] samples, int dstOffset, int count, byte[] packed, int srcOffset, int bitOffset);
}
