/*
 * Content layer whose behaviour depends on one pixel filter chosen from its layer specs. A Doubles
 * spec gives a TransformFilter, which carries a matrix, and a TextSpec gives a GeometryFilter,
 * which carries values. Text, name, font, style and bounds are read from that filter while holding
 * the inherited lock. The static helpers resolve and scale fonts and check whether a resolved
 * native font fell back to a default family. dispose releases the optional renderer before the
 * base cleanup.
 */
package app.geo.layer.imaging.layers;

import app.geo.layer.runtime.platform.base.xml.Doubles;
import app.geo.layer.imaging.data.TextSpec;
import app.geo.layer.imaging.exceptions.MatrixException;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import imaging.library.internal.psd.rendering.composite.pixels.AbstractPixelFilter;
import app.geo.layer.imaging.internal.core.filters.GeometryFilter;
import app.geo.layer.imaging.internal.core.filters.ImageFilter;
import app.geo.layer.imaging.internal.core.filters.TransformFilter;
import app.geo.layer.imaging.internal.core.fonts.FontDefaults;
import app.geo.layer.imaging.internal.core.fonts.FontRegistry;
import app.geo.layer.imaging.internal.core.fonts.NativeFont;
import app.geo.layer.imaging.internal.core.geometry.MatrixUtils;
import app.imaging.core.engine.internal.graphics.rasters.DelegatingRaster;
import app.geo.layer.imaging.internal.core.sources.Context;
import app.geo.layer.imaging.internal.core.sources.Source;
import app.geo.layer.imaging.internal.core.text.FontInfo;
import app.geo.layer.imaging.internal.core.text.FontUtils;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.model.CipherCore;
import app.geo.layer.imaging.model.Font;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.SizeHint;

public class ContentElement extends PsdLayerGroup {
    /**
     * Read once when the class loads; isUsable compares against it to detect font substitution.
     */
    private static final String defaultFontName = FontRegistry.getInstance().getDefaultName();
    private DelegatingRaster renderer;
    private Source source;
    private AbstractPixelFilter element;

    private ContentElement() {
    }

    private ContentElement(Context context, ImageCallback callback) {
        setContext(context);
        setCallback(callback);
        setFilter(new ImageFilter(this, callback, context));
    }

    /**
     * Only the first spec that is a Doubles or a TextSpec is used; if none matches, element stays
     * null.
     */
    private ContentElement(Context context, ImageCallback callback, Source source, LayerSpec[] specs) {
        this(context, callback);
        this.source = source;
        setLayers(specs);

        AbstractPixelFilter filter;
        for (LayerSpec spec : specs) {
            if (TypeUtils.isInstance(spec, Doubles.class)) {
                filter = new TransformFilter(this, this.source, (Doubles) spec);
            } else {
                if (!TypeUtils.isInstance(spec, TextSpec.class)) {
                    continue;
                }

                filter = new GeometryFilter(this, this.source, (TextSpec) spec);
            }

            this.element = filter;
            return;
        }
    }

    /**
     * The copy shares source and element with the original, and renderer is not carried over, so
     * it starts as null.
     */
    private ContentElement(ContentElement elem) {
        super(elem);
        source = elem.source;
        element = elem.element;
    }

    /**
     * A scale below 0.001 in magnitude counts as unset, so size 12 with scale 0.0005 stays 12,
     * while scale 1.5 gives 18.
     */
    private static float scaleValue(float size, double scale) {
        if (Maths.abs(scale) < 0.001D) {
            return size;
        }
        return (float) (size * scale);
    }

    /**
     * The native font is disposed in the finally block on every return path.
     */
    public static boolean isUsable(Font font) {
        NativeFont nativeFont = FontUtils.toNative(font);
        try {
            // a non-default font that resolved to the default family was substituted
            if (!font.getName().equals(defaultFontName) && nativeFont.getFamilyName().equals(defaultFontName)) {
                return false;
            }

            // A font is also rejected when its family equals the FontDefaults family, whatever
            // name was requested.
            return !StringUtil2.equalsName(nativeFont.getFamilyName(), FontDefaults.getInstance().getFamilyName());
        } finally {
            nativeFont.dispose();
        }
    }

    /**
     * When registry info exists, its family replaces the name and its style flags are ORed in; for
     * example, style 1 with flags 2 becomes 3.
     */
    public static Font derive(Font font, float s, double d) {
        int style = font.getStyle();
        FontInfo info = FontUtils.findInfo(font.getName());
        String family;

        if (info != null) {
            family = info.getFamily();
            style |= info.getStyleFlags();
        } else {
            family = font.getName();
        }

        Font result = new Font(family, scaleValue(s, d), style, 2);
        // If the family-based font resolves to a default, the build is retried under the info's
        // own name with the same size and style.
        if (info != null && !isUsable(result)) {
            result = new Font(info.getName(), scaleValue(s, d), style, 2);
        }

        return result;
    }

    public static ContentElement create(Context context, ImageCallback callback, Source owner, LayerSpec[] layers) {
        return new ContentElement(context, callback, owner, layers);
    }

    /**
     * Keeps size, style and flags and puts text in the name slot.
     */
    public static Font withText(Font font, String text) {
        return new Font(text, font.getSize(), font.getStyle(), font.getFlags());
    }

    @Override
    protected final Object copy() {
        return new ContentElement(this);
    }

    public String getText() {
        synchronized (lock) {
            return this.element.getName();
        }
    }

    public final SizeHint getGeometry() {
        TransformFilter filter = TypeUtils.castTo(this.element, TransformFilter.class);
        if (filter != null) {
            // The size hint is scaled by the factor taken from the current transform matrix.
            float scale = MatrixUtils.getScale(getTransform());
            return filter.getFactory().toSizeHint(scale);
        }

        return defaultGeometry();
    }

    public final AbstractPixelFilter getElement() {
        return this.element;
    }

    public final void setTransform(double[] transform) {
        // The length is checked before the filter type, so a GeometryFilter element still rejects
        // a bad length but ignores a valid matrix.
        if (transform.length != 6) {
            throw new MatrixException("Transform matrix length must 6");
        }

        TransformFilter filter = TypeUtils.castTo(this.element, TransformFilter.class);
        if (filter != null) {
            filter.setMatrix(transform);
        }
    }

    /**
     * Returns the TransformFilter matrix, or else the GeometryFilter values, or else null.
     */
    public final double[] getTransform() {
        synchronized (lock) {
            TransformFilter trans = TypeUtils.castTo(this.element, TransformFilter.class);
            if (trans != null) {
                return trans.getMatrix();
            }

            GeometryFilter geom = TypeUtils.castTo(this.element, GeometryFilter.class);
            if (geom != null) {
                return geom.getValues();
            }

            return null;
        }
    }

    public final CipherCore getStyle() {
        synchronized (lock) {
            return this.element.getCore();
        }
    }

    public final DelegatingRaster getRenderer() {
        return renderer;
    }

    public Font getFont() {
        synchronized (lock) {
            // createReader is called twice: once to test for null and once to return the result.
            if (this.element.createReader() != null) {
                return this.element.createReader();
            }

            // Fallback font used when the filter supplies none.
            return new Font("Arial", 10.0F, 3);
        }
    }

    public final void setRenderer(DelegatingRaster renderer) {
        this.renderer = renderer;
    }

    public Options getBounds() {
        synchronized (lock) {
            return this.element.getHeader();
        }
    }

    @Override
    protected final void dispose() {
        ImageReader current = renderer;
        if (current != null) {
            current.dispose();
            // Clearing the field stops a second dispose call from releasing the same renderer
            // again.
            renderer = null;
        }

        super.dispose();
    }

    public String getName() {
        synchronized (lock) {
            return this.element.getRawName();
        }
    }
}
