/*
 * Reads a BMP header and works out where the color table starts and how many entries fit before
 * the pixel data. It loads those entries as opaque ARGB colors and builds an IndexedImage driven
 * by a reader from BmpReaderFactory. The reader gets a new BmpHeader built from the header and a
 * palette whose color array is a fresh copy, while the image gets the original header and palette.
 * setCipher then points the reader back at the image, so the image must be created first.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.api.ColorTable;
import app.geo.layer.imaging.api.ImageDecoder;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.api.Palette;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.bmp.IndexedImage;
import app.geo.layer.imaging.internal.common.raster.BlockFeedbackCipher;
import app.geo.layer.imaging.core.codecs.bmp.BmpHeader;
import app.geo.layer.imaging.core.codecs.bmp.BmpReaderFactory;

public class FrameReader implements ImageDecoder {
    @Override
    public BaseImage decode(OffsetStream stream, StateHolder options) {
        BmpHeader header = new BmpHeader();
        header.read(stream);

        // Calculate Palette Offset
        // Offset = start + FileHeader(14) + info header size
        int paletteOffset = header.getFileHeader().getOffset() + 14 + (int) header.getInfoHeader().getSize();

        int bytesPerEntry;
        // A 12-byte info header uses 3 bytes for color table entries
        if ((header.getInfoHeader().getSize() & 0xFFFFFFFFL) == 12L) {
            bytesPerEntry = 3;
        } else {
            bytesPerEntry = 4;
        }

        // Masking reads the stored pixel offset as an unsigned 32-bit value, so large offsets do
        // not turn negative.
        long pixelOffset = header.getPixelOffset() & 0xFFFFFFFFL;
        // The color table fills the gap up to the pixel data. With a 40-byte info header and a
        // file-header offset of 0, paletteOffset is 54. A pixel offset of 1078 then gives 1024
        // bytes, which is 256 four-byte entries.
        long paletteBytes = pixelOffset - paletteOffset;
        // Clamping to the bytes left in the stream keeps a truncated file from being read past its
        // end. A negative palette offset counts as 0 here.
        long availableBytes = stream.getBaseStream().getLength() - Math.max((long) paletteOffset, 0L);
        if (paletteBytes > availableBytes) {
            paletteBytes = availableBytes;
        }
        // Integer division drops a trailing partial entry. A gap that is zero or negative gives no
        // colors, and so no palette.
        int numColors = (int) (paletteBytes / bytesPerEntry);

        // A 1-bit image with no room for a table is given two entries. The pixel offset is moved
        // past them, for example by 8 bytes when each entry is 4 bytes.
        if (header.getBitCount() == 1 && numColors <= 0) {
            header.setPixelOffset(header.getPixelOffset() + (bytesPerEntry * 2)); // 2 colors
            numColors = 2;
        }

        // Read palette
        ColorTable palette = null;

        if (numColors > 0) {
            int[] colors = new int[numColors];
            stream.seekFrom(paletteOffset, 0);
            byte[] entry = new byte[bytesPerEntry];

            for (int i = 0; i < numColors; i++) {
                stream.read(entry);
                // Entries are stored blue, green, red. Alpha is forced to 0xFF, and a fourth byte,
                // if present, is ignored.
                int col = 0xFF000000 | ((entry[2] & 0xFF) << 16) | ((entry[1] & 0xFF) << 8) | (entry[0] & 0xFF);
                colors[i] = col;
            }
            palette = new Palette(colors);
        }

        BmpHeader header2 = new BmpHeader(header);
        boolean hasPal = palette != null && palette.hasAlpha();
        Palette pal2 = null;
        if (palette != null) {
            int len = palette.size();
            int[] colors2 = new int[len];
            System.arraycopy(palette.getColors(), 0, colors2, 0, len);
            pal2 = new Palette(colors2, hasPal);
        }

        BlockFeedbackCipher reader = BmpReaderFactory.create(stream, header2, pal2, options);
        IndexedImage image = IndexedImage.create(header, palette, reader);

        reader.setCipher(image);

        // A non-null payload from the options becomes the image tag. Null options leave the tag
        // untouched.
        if (options != null && options.getPayload() != null) {
            image.setTag(options.getPayload());
        }

        return image;
    }
}
