package app.geo.layer;

import app.pdf.cos.FunctionContext;

/**
 * A feature read from a PDF object: the object and the reader it came from.
 */
abstract class Feature {
	private final FunctionContext context;
	private final FeatureReader reader;

	Feature(final FunctionContext context, final FeatureReader reader) {
		this.context = context;
		this.reader = reader;
	}
}
