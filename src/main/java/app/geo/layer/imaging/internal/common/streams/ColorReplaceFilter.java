/*
 * Pixel filter that rewrites matching colour entries in place and then forwards the block to a
 * wrapped ResourceTable; long mapping is delegated to that same table.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.internal.common.mapping.LongMapper;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

public class ColorReplaceFilter implements LongMapper, ResourceTable {

    private final int sourceValue;
    private final int replacementValue;
    private final ResourceTable delegate;

    public ColorReplaceFilter(int fillColor, int transparentColor, ResourceTable imageTable) {
        this.sourceValue = fillColor;
        this.replacementValue = transparentColor;
        this.delegate = imageTable;
    }

    @Override
    public long mapLong(long value) {
        // When the delegate is not a LongMapper, the cast yields null and map returns 0 for every
        // value.
        var mapper = TypeUtils.castTo(this.delegate, LongMapper.class);

        var none = 0L;
        if (mapper != null)
            none += mapper.mapLong(value);
        return none;
    }

    @Override
    public void split(ImageContext bounds, int[] colormap, Point writeCursor, Point readCursor) {
        for (int i = 0; i < colormap.length; i++) {
            // Entries equal to sourceValue and entries equal to 0 are both replaced, so the array
            // passed on is already rewritten.
            if (colormap[i] == this.sourceValue || colormap[i] == 0)
                colormap[i] = this.replacementValue;
        }

        this.delegate.split(bounds.getBaseContext(), colormap, writeCursor, readCursor);
    }
}
