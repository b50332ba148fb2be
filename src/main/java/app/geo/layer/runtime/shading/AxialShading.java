/*
 * Axial (type 2) shading, either created on a page from color spaces, a tint transform and
 * coordinates, or taken from an existing named pattern on the page. The creating constructor gets
 * a fresh pattern name back from the factory; the other one relies on the base class lookup and
 * type check.
 */
package app.geo.layer.runtime.shading;

import app.geo.layer.runtime.color.ColorSpace;
import app.geo.layer.runtime.factory.ShadingFactory;
import app.platform.sdk.imaging.functions.FunctionDefinition;
import app.geo.layer.pdf.cos.Container;
import pdf.page.Page;

/// <summary>
/// Class for axial shading.
/// </summary>
public final class AxialShading extends AbstractShading {
    /// <summary>
    /// Creates an instance of axial shading.
    /// </summary>
    /// <param name="page">The page.</param>
    /// <param name="baseColorSpace">The base color space.</param>
    /// <param name="alternateColorSpace">The alternate color space.</param>
    /// <param name="tintTransform">The tint transform.</param>
    /// <param name="coords">The coords.</param>
    public AxialShading(Page page, ColorSpace baseColorSpace, PatternBase alternateColorSpace, FunctionDefinition tintTransform, double[] coords) {
        // A one-element array serves as an out parameter; slot 0 starts as the still-unset name
        // and the factory may store the new pattern name there.
        Container[] newPatternName = new Container[] {this.patternName};
        setShading(ShadingFactory.createFunctionShading(page.getPageAttributes().getResources(), baseColorSpace, alternateColorSpace, tintTransform, coords, newPatternName));
        // The name is read back from the slot only after the factory returns, so it reflects what
        // was registered.
        this.patternName = newPatternName[0];
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="AxialShading"/> class.
    /// </summary>
    /// <param name="page">The page.</param>
    /// <param name="patternName">The pattern name.</param>
    public AxialShading(Page page, Container patternName) {
        // Throws if the page has no such pattern or it is not type 2.
        super(page, patternName);
    }

    /// <summary>
    /// Gets shading type.
    /// </summary>
    /// <value>
    /// Shading type.
    /// </value>
    @Override
    public final int getShadingType() {
        // Type 2 is axial shading in PDF; the base constructor compares stored shadings against
        // this value.
        return 2;
    }
}
