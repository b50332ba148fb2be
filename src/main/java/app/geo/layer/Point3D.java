/*
 * Holds a three-coordinate point backed by a PDF array and tied to a projection. newPoint can map
 * projected x and y back through the projection's inverse transform before building the point. The
 * getters read fixed array slots and fall back to 0 when a read fails.
 */
package app.geo.layer;

import app.geo.layer.internal.common.core.Strings;
import app.pdf.cos.PdfArray;

/**
 * A point with x, y and z values in the coordinate system of its projection.
 */
public final class Point3D
        extends CoordinatePoint {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(Point3D.class.getName());

    static {
        // Records from this logger are not handed to parent handlers, so the INFO messages below
        // reach only handlers attached to this logger itself.
        LOGGER.setUseParentHandlers(false);
    }

    /**
     * Only when is_PROJECTED is set and the projection code is non-zero are x and y mapped,
     * through the inverse of the code's transform with its offsets reduced by the x and y of the
     * transformed extent; z is passed through unchanged.
     */
    public static Point3D newPoint(final Projection ctx,
                                   double x, double y, double z, final boolean is_PROJECTED) {
        PlanePoint new_point = new PlanePoint(x, y);
        if (is_PROJECTED && ctx.getCode() != 0) {
            final Transform rev_xform = Transform.inverse(Transform.forCode(ctx.getCode()));
            final Rect bound = rev_xform.transformBounds(ctx.getExtent(true));
            rev_xform.setOffsetX(rev_xform.getOffsetX() - bound.getX());
            rev_xform.setOffsetY(rev_xform.getOffsetY() - bound.getY());
            new_point = rev_xform.apply(new_point);
        }
        return new Point3D(ctx, new_point.getX(), new_point.getY(), z);
    }

    public Point3D (final Projection ctx, final double x, final double y, final double z) {
        super(ctx, (int) 0, x, y, z);
    }

    Point3D (final PdfArray obj) {
        super(obj);
    }

    /**
     * Reads slot 2 of the backing array (getY and getZ use slots 3 and 4); any RuntimeException
     * during the read is logged and 0 is returned instead.
     */
    public final double getX() {
        try {
            return getArray().get(1+1).asNumber().doubleValue();
        }
        catch (final RuntimeException e) {
            LOGGER.log(java.util.logging.Level.INFO, "Exception occur", e);
        }
        return 0;
    }

    public final double getY() {
        try {
            return getArray().get(1+2).asNumber().doubleValue();
        }
        catch (final RuntimeException e) {
            LOGGER.log(java.util.logging.Level.INFO, "Exception occur", e);
        }
        return 0;
    }

    public final double getZ() {
        try {
            return getArray().get(1+3).asNumber().doubleValue();
        }
        catch (final RuntimeException e) {
            LOGGER.log(java.util.logging.Level.INFO, "Exception occur", e);
        }
        return 0;
    }

    @Override
    public final String toString() {
        return Strings.format(culture, "{0} XYZ {1} {2} {3}",
                new Object[] { getCrsName(), getX(), getY(), getZ() });
    }
}
