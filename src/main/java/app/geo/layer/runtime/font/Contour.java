package app.geo.layer.runtime.font;

import java.util.ArrayList;

/**
 * One closed run of a glyph's outline: its points, control points and nested outlines in order.
 */
final class Contour extends ArrayList<Object> {
}
