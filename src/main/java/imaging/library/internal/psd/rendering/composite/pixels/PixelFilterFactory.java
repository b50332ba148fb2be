/*
 * Chooses the per-pixel filter for a layer group from the byte planes stored under keys -1, -2 and
 * -3, and it is also the fallback filter type. Mask filters are only built when the group has a
 * cipher engine; without one, only key -1 matters and yields a TransparencyFilter. With a cipher
 * engine and key -3 present, a -2 plane is preferred over -3 when only one mask is used, and both
 * are used when -1 is present too.
 */
package imaging.library.internal.psd.rendering.composite.pixels;

import app.geo.layer.core.collections.IntMap;
import imaging.library.internal.psd.model.CipherEngine;
import app.geo.layer.imaging.layers.PsdLayerGroup;

public class PixelFilterFactory {

    // picks a filter from the channels present under the keys -1, -2 and -3
    public static PixelFilterFactory create(PsdLayerGroup group, IntMap<Integer, byte[]> maps2) {
        Integer k1 = -1;
        boolean k2 = maps2.containsKey(k1);
        CipherEngine cipherEngine = group.getCipherEngine();
        if(cipherEngine != null) {
            if(maps2.containsKey(-2) && !maps2.containsKey(-3)) {
                if(k2) {
                    return new TransparencyMaskFilter((byte[])maps2.getValue(k1), (byte[])maps2.getValue(-2), cipherEngine);
                }
                if(!maps2.containsKey(-3)) {
                    return new MaskFilter((byte[])maps2.getValue(-2), cipherEngine);
                }
            }
            if(maps2.containsKey(-3)) {
                if(k2) {
                    if(maps2.containsKey(-2)) {
                        return new TransparencyDoubleMaskFilter((byte[])maps2.getValue(k1), (byte[])maps2.getValue(-2), (byte[])maps2.getValue(-3), cipherEngine);
                    }
                    return new TransparencyMaskFilter((byte[])maps2.getValue(k1), (byte[])maps2.getValue(-3), cipherEngine);
                }
                if(maps2.containsKey(-2)) {
                    return new MaskFilter((byte[])maps2.getValue(-2), cipherEngine);
                }
                return new MaskFilter((byte[])maps2.getValue(-3), cipherEngine);
            }
        }
        if(k2) {
            return new TransparencyFilter((byte[])maps2.getValue(k1));
        }
        // When no plane qualifies, the plain base instance is returned, and it answers every pixel
        // with one constant.
        return new PixelFilterFactory();
    }

    public int backgroundColor(int x, int y, int index) {
        // Every coordinate and index gets the same value, 0xFF000000; the arguments are not read.
        return -16777216;
    }
}
