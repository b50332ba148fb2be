/*
 * load decodes the stream with BitmapFactory, splits each ARGB pixel into three colour bytes and
 * one alpha byte, and deflates both arrays so PdfDocument can write them with FlateDecode. The
 * mask is kept only when some pixel is not fully opaque.
 */
package app.geo.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * An image XObject: load decodes a picture into deflated RGB samples, with a soft mask when the
 * picture has transparent pixels.
 */
public class PdfImage {
    private int width;
    private int height;
    private byte[] rgb;
    private byte[] alpha;

    public void load(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null) {
            throw new IllegalArgumentException("The stream holds no readable image.");
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Rows are read with a stride of width, so index i is row i / width, column i % width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        byte[] colors = new byte[pixels.length * 3];
        byte[] mask = new byte[pixels.length];
        boolean opaque = true;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            colors[i * 3] = (byte) (pixel >> 16);
            colors[i * 3 + 1] = (byte) (pixel >> 8);
            colors[i * 3 + 2] = (byte) pixel;
            // The unsigned shift keeps alpha in 0..255; e.g. 0x80FF0000 gives 0x80, so opaque
            // becomes false.
            mask[i] = (byte) (pixel >>> 24);
            opaque &= (pixel >>> 24) == 0xFF;
        }
        rgb = deflate(colors);
        alpha = opaque ? null : deflate(mask);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    byte[] getRgb() {
        return rgb;
    }

    byte[] getAlpha() {
        return alpha;
    }

    private static byte[] deflate(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the deflater writes the final block, so out is read only after the try ends.
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
            deflater.write(data);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
