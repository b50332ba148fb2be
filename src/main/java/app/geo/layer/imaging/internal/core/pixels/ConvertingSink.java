/*
 * Wraps another ResourceTable and turns each premultiplied ARGB pixel into straight alpha before
 * forwarding the block with the same context, start and end.
 */
package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;

/** Passes pixels on to another sink, converted from premultiplied to straight alpha. */
public class ConvertingSink implements ResourceTable {
    private final ResourceTable inner;

    public ConvertingSink(ResourceTable inner) {
        this.inner = inner;
    }

    @Override
    public void split(ImageContext context, int[] data, Point start, Point end) {
        // Writes into a fresh array, leaving the caller's data unchanged.
        int[] converted = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            int argb = data[i];
            int alpha = argb >>> 24;
            // Alpha 0 and 255 are copied as they are: zero would divide by zero, and full opacity
            // needs no change.
            if (alpha == 0 || alpha == 255) {
                converted[i] = argb;
            } else {
                // Each channel is scaled by 255/alpha and capped at 255; e.g. red 64 at alpha 128
                // gives 127.
                int r = Math.min(255, ((argb >> 16) & 255) * 255 / alpha);
                int g = Math.min(255, ((argb >> 8) & 255) * 255 / alpha);
                int b = Math.min(255, (argb & 255) * 255 / alpha);
                converted[i] = (alpha << 24) | (r << 16) | (g << 8) | b;
            }
        }
        inner.split(context, converted, start, end);
    }
}
