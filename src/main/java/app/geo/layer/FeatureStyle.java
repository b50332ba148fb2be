package app.geo.layer;

import app.pdf.cos.PdfObject;

/**
 * The style of a feature, held as the PDF object that describes it.
 */
final class FeatureStyle {
	private final PdfObject style;

	FeatureStyle(final PdfObject style) {
		this.style = style;
	}
}
