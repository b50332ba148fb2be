/*
 * Wraps an Android Bitmap as a RasterBuffer so that decoded pixel images can be written into it
 * and read back out as packed ARGB ints. Construction either allocates a blank bitmap or passes
 * another buffer's bitmap to the base class. decodeFrom rebuilds the bitmap and fills the image's
 * bounds with converted pixels, and lockPixels copies a rectangle back out into a new PixelImage.
 * Two source formats are converted before writing: packed one-bit rows are unpacked to indices and
 * mapped to white or black, and one-byte intensities become opaque gray; any other format is
 * written as the copied ints.
 */
package thirdparty.pdf.core.internal.platform.system.drawing;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.CommandList;
import app.geo.layer.runtime.lang.system.PixelData;
import thirdparty.pdf.core.internal.platform.system.memory.pixels.PixelBufferCopier;
import thirdparty.pdf.core.internal.platform.system.drawing.imaging.PixelImage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BitmapImage extends RasterBuffer {

    private static Map<Integer, ?> palette;

    public BitmapImage(int width, int height) {
        this(width, height, 137224);
    }

    public BitmapImage(int width, int height, int format) {
        palette = new HashMap<Integer, Object>() {{
            put(0, new Object(){});
            put(1, new Object(){});
            put(2, new Object(){});
            put(3, new Object(){});
            put(4, new Object(){});
            put(5, new Object(){});
            put(6, new Object(){});
            put(7, new Object(){});
        }};
        // The bitmap is set before the format code is stored; an allocation failure leaves this
        // call as a RuntimeException from createBlankBitmap.
        setBitmap(createBlankBitmap(width, height));
        pixelFormat = format;
    }

    public BitmapImage(RasterBuffer image) {
        // No new bitmap is allocated here; the other buffer's bitmap is handed to the RasterBuffer
        // constructor as it is.
        super(image.getBitmap());
        palette = new HashMap<Integer, Object>() {{
            put(0, new Object(){});
            put(1, new Object(){});
            put(2, new Object(){});
            put(3, new Object(){});
            put(4, new Object(){});
            put(5, new Object(){});
            put(6, new Object(){});
            put(7, new Object(){});
        }};
    }

    /**
     * Index 0 maps to opaque white (0xFFFFFFFF) and index 1 to opaque black (0xFF000000); any
     * other index throws ArrayIndexOutOfBoundsException, and empty input gives an empty result.
     */
    private static int[] mapIndicesToColors(int[] indices) {
        int[] coloredData = new int[indices.length];
        PdfColor[] monoColors = new PdfColor[2];
        monoColors[0] = new PdfColor();
        monoColors[1] = new PdfColor();

        PdfColor.fromArgb(0xFF, 0xFF, 0xFF, 0xFF).copyTo(monoColors[0]);
        PdfColor.fromArgb(0xFF, 0x00, 0x00, 0x00).copyTo(monoColors[1]);
        
        for (int i = 0; i < indices.length; i++) {
            coloredData[i] = monoColors[indices[i]].toArgbInt();
        }
        
        return coloredData;
    }

    /**
     * ARGB_8888 is used when BitmapSupport.canFit allows four bytes per pixel, otherwise RGB_565,
     * which has two bytes per pixel and no alpha; an OutOfMemoryError is rethrown as a
     * RuntimeException carrying only its message.
     */
    private static Bitmap createBlankBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width,
                    height,
                    (BitmapSupport.canFit(width, height, 4)
                            ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565));
        } catch(OutOfMemoryError e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public PdfColor getPixelColor(int x, int y) {
        // Bitmap.getPixel throws IllegalArgumentException when x or y lies outside the bitmap.
        int color = getBitmap().getPixel(x, y);
        return PdfColor.fromArgb(Color.alpha(color),
                                 Color.red(color),
                                 Color.green(color),
                                 Color.blue(color));
    }

    public void decodeFrom(PixelImage image) {
        // The old bitmap is replaced by a blank one of the same size before anything is written,
        // so earlier content is gone even outside the image bounds.
        setBitmap(createBlankBitmap(this.getWidth(), this.getHeight()));
        Rectangle2 bounds = image.getBounds();
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        PixelData pixelData = image.getPixelData();
        int[] dest = new int[image.getDataLength()];
        // dest holds one int per data-length unit, and destSize is the same length counted in
        // bytes, four per int.
        int destSize = image.getDataLength() << 2;
        ArrayBase sourceArray = ArrayBase.asArray(pixelData.getSource().getArray());
        ArrayBase destArray = ArrayBase.asArray(dest);
        int sourceOffset = pixelData.getSource().getOffset();
        int size = sourceArray.size();
        // For formats other than the two converted below, this int copy is exactly what setPixels
        // writes at the end.
        CommandList.copyRange(sourceArray, sourceOffset, destArray, 0, size);

        RasterBuffer.checkFormat(image.getFormat());

        image.getRowSize();

        if(image.getFormat() == 196865) {
            byte[] dest2;
            int[] bytes = new int[width * height];

            // Bytes needed for one packed row, rounded up: width 10 gives 1 + 1 = 2 bytes.
            int width2 = (width / 8) + ((width % 8) == 0 ? 0 : 1);
            dest2 = new byte[image.getDataLength()];
            byte[] sourceBytes = new byte[destSize];

            PixelBufferCopier.copyBytes(pixelData, sourceBytes, 0, destSize);

            int a = 0;
            int b = 0;

            // skip the row padding of the source after each packed row
            while(a < sourceBytes.length && b < dest2.length) {
                // With a row size of 4 and width2 of 2, once b reaches 2 the index a jumps from 2
                // to 4, the start of the next source row; the a > 0 test keeps the jump from
                // firing before the first byte.
                if(a > 0 && b % width2 == 0) {
                    a = a + (image.getRowSize() - width2);
                }
                // The padding jump can move a past the end of the source, so the bounds are tested
                // again before reading.
                if(a >= sourceBytes.length || b >= dest2.length) break;
                dest2[b] = (byte) (sourceBytes[a] & 0xFF);
                a++;
                b++;
            }

            int x = bounds.getX();
            int y = bounds.getY();
            int stride = image.getStride();
            int x2 = x + width;
            int y2 = y + height;
            int k = 0;

            if (x < 0 || x2 < x || x2 > width
                    || y < 0 || y2 < y || y2 > height) {
                throw new ArrayIndexOutOfBoundsException("Invalid coordinates.");
            }

            for (int j = y; j < y2; j++) {
                for (int i = x; i < x2; i++, k++) {
                    if (i >= 0 && j >= 0 && i < width && j < height) {
                        int idc = j * width2 + (i + 0) / 8;
                        int data = dest2[idc];
                        byte data2 = (byte) (data & 0xff);
                        // Bits are read most significant first: for i = 10, i & 7 is 2, the shift
                        // is 8 - 2 - 1 = 5, so the third bit from the left is taken.
                        byte val = (byte) (data2 >> (8 - (i & 7) - 1) & 1);
                        // k advances once per pixel across the bounds, row by row, so bytes ends
                        // up in row-major order.
                        bytes[k] = val;
                    } else {
                        throw new ArrayIndexOutOfBoundsException("Coordinate out of bounds!");
                    }
                }
            }

            // convert back to integer colors
            dest = BitmapImage.mapIndicesToColors(bytes);
        } else if(image.getFormat() == 198659) {
            // The cast requires the source array to be a byte[] and throws ClassCastException
            // otherwise; masking with 0xff turns a stored byte of 0x80 into 128 rather than -128.
            byte[] _grayscaleData = (byte[]) image.getPixelData().getSource().getArray();
            for(int i = 0; i < _grayscaleData.length; i++) {
                // Use same RGB values for each intensity in image resource before writing
                // to bitmap data.
                dest[i] = PdfColor.fromArgb(0xff, _grayscaleData[i] & 0xff, _grayscaleData[i] & 0xff, _grayscaleData[i] & 0xff).toInt();
            }
        }
        // dest is read with the bounds width as its stride and written at the bounds origin, so it
        // must hold at least width times height values.
        this.setPixels(dest, 0, bounds.getWidth(), bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    /**
     * Copies rectangle r out of the bitmap; the PixelImage is given the full bitmap size while
     * bits holds only r's pixels, with r recorded as its bounds. On OutOfMemoryError the failure
     * is logged and null is returned, so callers must handle null.
     */
    public PixelImage lockPixels(Rectangle2 r, int format, int stride) {
        int[] bits;
        PixelImage pimage;
        try {
            bits = new int[r.getWidth() * r.getHeight()];
            this.getPixels(bits, 0, r.getWidth(), r.getX(), r.getY(), r.getWidth(), r.getHeight());
            pimage = new PixelImage(this.getWidth(), this.getHeight(), stride, bits);
            pimage.setBounds(r);
            return pimage;
        } catch(OutOfMemoryError e) {
            Log.e("ASPOSE","com.aspose.pdf.internal.ms.System.Drawing.Bitmap.lockBits(Rectangle, int, int)", e);
        }
        return null;
    }
}
