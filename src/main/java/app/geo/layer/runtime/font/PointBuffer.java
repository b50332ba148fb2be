package app.geo.layer.runtime.font;

import java.util.ArrayList;

/**
 * A growable buffer of outline points.
 */
final class PointBuffer extends ArrayList<Point> {
}
