package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.core.system.runtime.util.BaseEventHandler;
import app.geo.layer.imaging.core.Point;

/** Widens the running x / y extremes, held in slot zero of each array, to cover every point of each path. */
final class Doubles implements BaseEventHandler<Point[]> {
    private final int[] minX;
    private final int[] maxX;
    private final int[] minY;
    private final int[] maxY;

    Doubles(int[] minX, int[] maxX, int[] minY, int[] maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void handle(Point[] path) {
        for (Point point : path) {
            minX[0] = Math.min(minX[0], point.getXCoord());
            maxX[0] = Math.max(maxX[0], point.getXCoord());
            minY[0] = Math.min(minY[0], point.getYCoord());
            maxY[0] = Math.max(maxY[0], point.getYCoord());
        }
    }
}
