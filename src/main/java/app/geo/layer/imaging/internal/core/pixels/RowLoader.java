package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;

public final class RowLoader {
    private RowLoader() {
    }

    /**
     * Writes the rows of the area in one go, or, when they take more than the memory limit of
     * the source's scope, in strips of as many whole rows as fit the limit (at least one).
     */
    public static void load(ImageContext rect, RowSource source, RasterImage image) {
        long limit = MemoryScope.toBytes(source.getTarget().effectiveLimit());
        long rowSize = source.rowSize(rect);
        if (limit <= 0 || rowSize <= 0 || source.getTotalSize(rect) <= limit) {
            source.writeRows(rect);
            return;
        }
        int rowsPerStrip = (int) Math.max(1L, Math.min(limit / rowSize, rect.getHeight()));
        for (int top = rect.getTop(); top < rect.getBottom(); top += rowsPerStrip) {
            int rows = Math.min(rowsPerStrip, rect.getBottom() - top);
            source.writeRows(new ImageContext(rect.getLeft(), top, rect.getWidth(), rows));
        }
    }
}
