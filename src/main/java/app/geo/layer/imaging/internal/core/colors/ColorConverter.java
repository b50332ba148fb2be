/*
 * Maps each ARGB pixel of a buffer, in place, to the palette colour at the smallest squared
 * distance over its four channels. Results are cached in the ConversionContext, so a repeated
 * colour searches the palette only once.
 */
package app.geo.layer.imaging.internal.core.colors;

import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.internal.core.conversion.ConversionContext;

/** Converts ARGB pixels into an image's palette: each becomes the nearest palette colour. */
public class ColorConverter {
    public void convert(RasterImage image, ImageContext rect, int[] buffer, ImageCallback palette, ConversionContext context) {
        if (palette == null || palette.size() == 0) {
            return;
        }
        // Only pixels the rectangle covers are converted, capped at the buffer length; e.g. a 4x3
        // rectangle over a 10-int buffer converts 10.
        int count = Math.min(buffer.length, rect.getWidth() * rect.getHeight());
        for (int i = 0; i < count; i++) {
            int color = buffer[i];
            Integer known = context.get(color);
            if (known == null) {
                known = nearest(color, palette);
                context.put(color, known);
            }
            buffer[i] = known;
        }
    }

    /** The palette colour closest in red, green, blue and alpha. */
    private static int nearest(int color, ImageCallback palette) {
        int best = palette.getColor(0);
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < palette.size(); i++) {
            int candidate = palette.getColor(i);
            long distance = 0;
            // Sums the squared differences of the four 8-bit channels; e.g. channels differing by
            // 3 and 4 give 25.
            for (int shift = 0; shift < 32; shift += 8) {
                int d = ((color >>> shift) & 255) - ((candidate >>> shift) & 255);
                distance += (long) d * d;
            }
            // Strict less-than keeps the earliest palette entry among ties.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }
}
