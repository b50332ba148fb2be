/*
 * Holds the six coefficients of a 2D affine transform, starts as the identity and changes in
 * place: applyScale and combine multiply another transform into it, copy gives an independent
 * duplicate, and apply maps a rectangle to the box around its mapped corners.
 */
package app.geo.layer.core.internal.common.graphics;

import app.geo.layer.core.internal.common.drawing.FloatRect;

/**
 * A 2D affine transform (row vectors: x' = x*m11 + y*m21 + dx, y' = x*m12 + y*m22 + dy). An order
 * of 0 puts the other transform before this one, 1 after it.
 */
public class Envelope {
    private float m11 = 1.0F;
    private float m12;
    private float m21;
    private float m22 = 1.0F;
    private float dx;
    private float dy;

    public Envelope() {
    }

    private Envelope(float m11, float m12, float m21, float m22, float dx, float dy) {
        this.m11 = m11;
        this.m12 = m12;
        this.m21 = m21;
        this.m22 = m22;
        this.dx = dx;
        this.dy = dy;
    }

    public Envelope copy() {
        return new Envelope(m11, m12, m21, m22, dx, dy);
    }

    public void applyScale(float scaleX, float scaleY, int order) {
        combine(new Envelope(scaleX, 0.0F, 0.0F, scaleY, 0.0F, 0.0F), order);
    }

    public void combine(Envelope other, int order) {
        // The copy of this keeps the old coefficients readable while the fields below are
        // overwritten one by one. Example: a move of dx 5, then applyScale(2, 2, 1), gets dx 10;
        // with order 0, dx stays 5.
        Envelope a = order == 0 ? other : this.copy();
        Envelope b = order == 0 ? this.copy() : other;
        m11 = a.m11 * b.m11 + a.m12 * b.m21;
        m12 = a.m11 * b.m12 + a.m12 * b.m22;
        m21 = a.m21 * b.m11 + a.m22 * b.m21;
        m22 = a.m21 * b.m12 + a.m22 * b.m22;
        dx = a.dx * b.m11 + a.dy * b.m21 + b.dx;
        dy = a.dx * b.m12 + a.dy * b.m22 + b.dy;
    }

    /** The bounds of the rectangle's four transformed corners. */
    public FloatRect apply(FloatRect rect) {
        // All four corners are mapped because a rotation or shear can move any of them to the
        // edge. Example: m11 2 with dx 5 maps x 0..10 to 5..25.
        float[] xs = {rect.getMinX(), rect.getMaxX(), rect.getMinX(), rect.getMaxX()};
        float[] ys = {rect.getMinY(), rect.getMinY(), rect.getMaxY(), rect.getMaxY()};
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            float x = xs[i] * m11 + ys[i] * m21 + dx;
            float y = xs[i] * m12 + ys[i] * m22 + dy;
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        return FloatRect.fromCorners(minX, minY, maxX, maxY);
    }
}
