package app.geo.layer.runtime.font;

import java.util.ArrayList;
import java.util.List;

/**
 * One glyph of a font: its outline segments, its contours, the offsets its points are shifted by,
 * the pen position and its horizontal metrics.
 */
public class Glyph {
    private final Outline outline = new Outline();
    private final ArrayList<Contour> contours = new ArrayList<Contour>();
    private double offsetX;
    private double offsetY;
    private double penX;
    private double penY;
    private double leftSidebearing;
    private double advanceWidth;

    /** Makes room for the given number of contours. */
    public void reserve(int capacity) {
        contours.ensureCapacity(capacity);
    }

    public Outline getOutline() {
        return outline;
    }

    public List<Contour> getContours() {
        return contours;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setPenX(double penX) {
        this.penX = penX;
    }

    public void setPenY(double penY) {
        this.penY = penY;
    }

    public void setLeftSidebearing(double leftSidebearing) {
        this.leftSidebearing = leftSidebearing;
    }

    public void setAdvanceWidth(double advanceWidth) {
        this.advanceWidth = advanceWidth;
    }

    /** The glyph's outline as the segments drawn in order. */
    public static final class Outline {
        private final List<Object> segments = new ArrayList<Object>();

        public List<Object> getSegments() {
            return segments;
        }
    }
}
