package app.geo.layer.imaging.internal.core.pixels;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;

/** Gathers the ARGB pixels of an area, row by row, into one array. */
public class PixelCollector implements ResourceTable {
    private final ImageContext area;
    private final int[] pixels;

    public PixelCollector(ImageContext area) {
        this.area = area;
        this.pixels = new int[area.getWidth() * area.getHeight()];
    }

    public int[] getPixels() {
        return pixels;
    }

    /** Copies the part from start to end (exclusive) of data, laid out over context. */
    @Override
    public void split(ImageContext context, int[] data, Point start, Point end) {
        int width = end.getXCoord() - start.getXCoord();
        for (int y = start.getYCoord(); y < end.getYCoord(); y++) {
            int from = (y - context.getTop()) * context.getWidth() + start.getXCoord() - context.getLeft();
            int to = (y - area.getTop()) * area.getWidth() + start.getXCoord() - area.getLeft();
            System.arraycopy(data, from, pixels, to, width);
        }
    }
}
