/*
 * Writes parsed outline data into a Glyph. Segment calls append line, quadratic, cubic and
 * path-element segments straight to the glyph's outline. Point and curve calls build up a current
 * Contour, which closeContour or endContour then adds to the glyph's contour list.
 */
package app.geo.layer.runtime.font;

import app.geo.layer.runtime.lang.system.ArrayBase;

final class PathWriter {
	private Contour currentCurve;
	private Glyph glyph;
	{
		// A contour exists from construction, so points can be added before any close.
		currentCurve = new Contour();
	}

	public PathWriter(Glyph glyph) {
		new PointBuffer();
		this.glyph = glyph;
		glyph.reserve(1000);

	}

	public final void addPathElement(PathElement newSegment) {
		CurveSegment cr = new CurveSegment(newSegment.getX1(),
				newSegment.getY1(), newSegment.getX2(), newSegment.getY2(),
				newSegment.getX3(), newSegment.getY3());
		glyph.getOutline().getSegments().add(cr);
		return;
	}

	public final Glyph getGlyph() {
		return glyph;
	}

	public final void addPoint(double x, double y) {
		// Points are shifted by the glyph's x offset before being stored.
		currentCurve.add(new Point(x + glyph.getOffsetX(), y));
		return;
	}

	public final void addCubicCurve(CubicData curveData) {
		CubicSegment cr = new CubicSegment(curveData.getFirst(),
				curveData.getSecond());
		glyph.getOutline().getSegments().add(cr);
		return;
	}

	public final void addLine(LineData lineData) {
		LineSegment l = new LineSegment(lineData.getFirst(),
				lineData.getSecond());
		glyph.getOutline().getSegments().add(l);
		return;
	}

	public final void addQuadCurve(QuadData curveData) {
		QuadSegment sq = new QuadSegment(curveData.getFirst(),
				curveData.getSecond());
		glyph.getOutline().getSegments().add(sq);
		return;
	}

	/**
	 * Stores the current contour and starts a fresh one, so more points may follow.
	 */
	public final void closeContour() {
		glyph.getContours().add(currentCurve);
		currentCurve = new Contour();
		return;
	}

	public final void addCurvePoint(double x, double y) {
		currentCurve.add(new ControlPoint(x + glyph.getOffsetY(), y));
		return;
	}

	/**
	 * Only records the pen position; no point is added to the contour.
	 */
	public final void moveTo(double x, double y) {
		glyph.setPenX(x);
		glyph.setPenY(y);
		return;
	}

	/**
	 * Unlike closeContour, this leaves currentCurve null, so it must be the last call that adds to
	 * a contour.
	 */
	public final void endContour() {
		if (currentCurve != null) {
			glyph.getContours().add(currentCurve);
		}
		currentCurve = null;
		return;

	}

	/**
	 * Shifts the even-index entries of the caller's arrays in place. It then adds the whole
	 * outline to the current contour as a single item.
	 */
	public final void addCurves(double[][] contours, double[][] controlPoints) {
		for (int i = 0; i < ArrayBase.wrap(contours, 1, true).getTotalLength(); i++) {
			for (int j = 0; j < ArrayBase.asArray(contours[i])
					.getTotalLength(); j++) {
				if (j % 2 == 0) {
					contours[i][j] = contours[i][j] + glyph.getOffsetX();
				}
			}
		}
		for (int i = 0; i < ArrayBase.wrap(controlPoints, 1, true).getTotalLength(); i++) {
			for (int j = 0; j < ArrayBase.asArray(controlPoints[i])
					.getTotalLength(); j++) {
				if (j % 2 == 0) {
					controlPoints[i][j] = controlPoints[i][j]
							+ glyph.getOffsetY();
				}
			}
		}
		GlyphOutline outline = new GlyphOutline(contours, controlPoints);
		currentCurve.add(outline);
		return;

	}

	public final void setSidebearings(double lbearing, double advanceWidth) {
		glyph.setLeftSidebearing(lbearing);
		glyph.setAdvanceWidth(advanceWidth);
		return;

	}
}
