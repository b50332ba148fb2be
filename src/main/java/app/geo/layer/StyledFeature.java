package app.geo.layer;

import app.pdf.cos.FunctionContext;

/**
 * Feature whose style, if present, is read from the "FS" entry of its dictionary.
 */
public final class StyledFeature extends Feature {
	
	private FeatureStyle featureStyle; // 'FS'

        StyledFeature (final FunctionContext ctx, final FeatureReader featReader) {
		super(ctx, featReader);
		// featureStyle stays null when the dictionary has no FS entry.
		if (ctx.asDictionary().get("FS") != null)
			featureStyle = new FeatureStyle(ctx.asDictionary().get("FS"));
	}
}
