/*
 * Turns flat coordinate rows into contours: one Contour of Points per outline row and one Contour
 * of ControlPoints per control-point row.
 */
package app.geo.layer.runtime.font;

import app.geo.layer.runtime.lang.system.ArrayBase;

/**
 * Represents the outline for an individual glyph.
 */
final class GlyphOutline implements GlyphPath
{
    /**
     * Array of {@link Contour} objects.
     */
    private Contour[] contours;

    /**
     * Array of control point {@link Contour} objects. 
     */
    private Contour[] auxContours;

    /**
     * Initializes a new instance of {@link GlyphOutline}.
     * 
     * @param contours A two dimensional array of outline coordinates.
     * @param controlPoints A two dimensional array of control point coordinates.
     */
    public GlyphOutline(double[][] contours, double[][] controlPoints)
    {
        this.contours = new Contour[ArrayBase.wrap(contours, 1, true).getTotalLength()];
        this.auxContours = new Contour[ArrayBase.wrap(controlPoints, 1, true).getTotalLength()];
        for (int i = 0; i < ArrayBase.wrap(contours, 1, true).getTotalLength(); i++)
		{
            this.contours[i] = new Contour();
            for (int j = 0; j < ArrayBase.asArray(contours[i]).getTotalLength(); j++)
			{
                // Each row stores x,y pairs back to back. The ++j reads the y and the loop's j++
                // steps to the next pair, so {10,20,30,40} gives (10,20) and (30,40).
                this.contours[i].add(new Point(contours[i][j], contours[i][++j]));
            }
        }
        for (int i = 0; i < ArrayBase.wrap(controlPoints, 1, true).getTotalLength(); i++)
		{
            auxContours[i] = new Contour();
            for (int j = 0; j < ArrayBase.asArray(controlPoints[i]).getTotalLength(); j++)
			{
                // Control rows use the same pair layout but produce ControlPoints.
                auxContours[i].add(new ControlPoint(controlPoints[i][j], controlPoints[i][++j]));
            }
        }
    }

 }
