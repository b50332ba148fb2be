/*
 * Static geometry helpers for the imaging layer: alignment padding, angle conversion, point
 * distance and bounding boxes. The bounding-box methods scan every point once and track the
 * minimum and maximum coordinates. They return an empty result for empty input but throw
 * ImageException for a null array. No state is shared between calls, so the methods can be used in
 * any order.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.FloatPoint;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RectF;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.math.MathUtils;

public final class GeometryUtil {

    /**
     * Pads up to the next multiple of four: 5 gives padding 3 and returns 8, while 8 gives padding
     * 4, which means it is already aligned, so 8 is returned unchanged.
     */
    public static long roundUpToMultipleOfFour(long value) {
        long padding = 4 - (value % 4);
        return padding != 4 ? value + padding : value;
    }

    public static double toRadians(double degrees) {
        return degrees * (Math.PI / 180.0);
    }

    /**
     * Euclidean distance between the two points; for (0,0) and (3,4) the result is 5.
     */
    public static double distance(FloatPoint left, FloatPoint right) {
        return MathUtils.sqrt(
                MathUtils.pow(left.getXCoord() - right.getXCoord(), 2.0)
                        + MathUtils.pow(left.getYCoord() - right.getYCoord(), 2.0));
    }

    public static RectF boundingBoxF(FloatPoint[] source) {
        if (source == null)
            throw new ImageException("points");

        if (source.length == 0)
            return RectF.empty();

        // Each bound starts at the opposite extreme so the first point sets all four. Top is the
        // smallest Y and bottom the largest, so points (1,5) and (3,2) give left 1, top 2, right 3
        // and bottom 5.
        float left = Float.MAX_VALUE, right = -Float.MAX_VALUE, top = Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (FloatPoint point : source) {
            if (point.getXCoord() < left) {
                left = point.getXCoord();
            }

            if (point.getXCoord() > right) {
                right = point.getXCoord();
            }

            if (point.getYCoord() > bottom) {
                bottom = point.getYCoord();
            }

            if (point.getYCoord() < top) {
                top = point.getYCoord();
            }
        }

        return RectF.fromLTRB(left, top, right, bottom);
    }

    public static ImageContext boundingBoxOfPoints(Point[] source) {
        if (source == null)
            throw new ImageException("points");

        if (source.length == 0)
            return ImageContext.empty();

        // Same scan as boundingBoxF with integer extremes; the four bounds, not a width and
        // height, are passed to ImageContext.ofBounds.
        int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE, top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        for (Point point : source) {
            if (point.getXCoord() < left) {
                left = point.getXCoord();
            }

            if (point.getXCoord() > right) {
                right = point.getXCoord();
            }

            if (point.getYCoord() > bottom) {
                bottom = point.getYCoord();
            }

            if (point.getYCoord() < top) {
                top = point.getYCoord();
            }
        }

        return ImageContext.ofBounds(left, top, right, bottom);
    }

    public static ImageContext boundingBoxOfPathList(ResizableList<Point[]> pathlist) {
        if (pathlist == null || pathlist.isEmpty())
            return ImageContext.empty();

        // The first point of the first path seeds all four bounds, so that path must hold at least
        // one point. The values sit in one-element arrays because the callback receives them, and
        // the results are read back from slot zero after forEachItem.
        int[] minWidth = { pathlist.itemAt(0)[0].getXCoord() };
        int[] minHeight = { pathlist.itemAt(0)[0].getYCoord() };
        int[] maxWidth = { minWidth[0] };
        int[] maxHeight = { minHeight[0] };
        Doubles callback = new Doubles(minWidth, maxWidth, minHeight, maxHeight);

        pathlist.forEachItem(callback);

        // Width and height are the spans between the extremes, so a single point yields a
        // zero-size context at that point.
        return new ImageContext(minWidth[0], minHeight[0], maxWidth[0] - minWidth[0],
                maxHeight[0] - minHeight[0]);
    }

    public static RectF unionRectangles(RectF[] ranges) {
        if (ranges == null)
            throw new ImageException("rectangles");

        RectF dimensions = RectF.empty();
        for (RectF rect : ranges) {
            if (rect.isEmpty())
                continue;

            if (!dimensions.isEmpty())
                rect = RectF.union(rect, dimensions);

            rect.copyTo(dimensions);
        }

        return dimensions;
    }

    public static double toDegrees(double radians) {
        return radians * (180.0 / Math.PI);
    }
}
