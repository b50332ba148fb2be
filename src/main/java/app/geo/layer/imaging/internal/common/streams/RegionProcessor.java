/*
 * Renderer in a chain that handles only long[] pixel data for full rectangles. The constructor
 * registers per-instance state in ProcessorState, keyed by this object. drawGlyphs reads that
 * state back, and reset removes it. Each draw checks the points and the array size, runs the
 * image's optional pixel converter and then the state's process step, and finally passes the data
 * to the first renderer further along the chain that is not a RegionProcessor.
 */
package app.geo.layer.imaging.internal.common.streams;

import app.geo.layer.imaging.core.GlyphRenderer;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.internal.common.conversion.PixelConverter;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.ParseFailureMarker;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.processing.ProcessorState;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.ByteStrings;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

public class RegionProcessor extends ImageReader implements GlyphRenderer {

    private GlyphRenderer next;
    private RasterImage config;

    /**
     * Initializes a new instance of the {@link RegionProcessor} class.
     *
     * @param image     The image.
     * @param next The next.
     */
    public RegionProcessor(RasterImage image, GlyphRenderer next) {
        this.next = next;
        this.config = image;

        // Registration must happen before any drawGlyphs call, because drawGlyphs looks the state
        // up with ProcessorState.get(this).
        ProcessorState.register(this, image);
    }

    /**
     * 32-bit data is not supported by this processor; always throws.
     *
     * @param rectangle The rectangle.
     * @param rawData   The raw data.
     * @param first 	Image first point.
     * @param second 	Image second point.
     */
    @Override
    public void split(ImageContext rectangle, int[] rawData, Point first, Point second) {
        // Every int[] call fails, whatever its arguments.
        throw new ParseFailureMarker(StringUtil2.concat("The processor ", Objects2.getType(this).getName(), " doesn't work with 32-bit data."));
    }

    /**
     * Processes the data given as raw values in a long array and passes it on
     * to the next renderer that is not a {@link RegionProcessor}.
     *
     * @param rectangle The rectangle.
     * @param rawData   The raw data.
     * @param first 	Image first point.
     * @param second 	Image second point.
     */
    @Override
    public void drawGlyphs(ImageContext rectangle, long[] rawData, Point first, Point second) {
        // Check data
        if (rawData == null) {
            throw new ImageException("pixels");
        }
        // Only the whole rectangle is accepted: the start point must equal its location and the
        // end point its right-bottom corner.
        if (Point.areDifferent(first, rectangle.getLocation())) {
            throw new UnsupportedColorException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }
        if (Point.areDifferent(second, new Point(rectangle.getRight(), rectangle.getBottom()))) {
            throw new UnsupportedColorException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // One value per pixel is required; for example, 10 × 4 needs at least 40 values, and
        // longer arrays are accepted.
        int areaLength = rectangle.getWidth() * rectangle.getHeight();
        if (rawData.length < areaLength) {
            throw new UnsupportedColorException("pixels", StringUtil2.concat("The pixels array cannot have less values than specified rectangle. Expected at least ", ByteStrings.toString(areaLength), " integer values."));
        }

        // Let the image's converter handle the pixels, if there is one
        PixelConverter decoder = PixelConverters.forImage(config);
        // The converter may be absent. When present it runs before process, and process also
        // receives it, possibly null.
        if (decoder != null) {
            decoder.convert(rectangle, rawData);
        }
        ProcessorState.get(this).process(config, rectangle, rawData, config.getDataOptions(), decoder);

        // Skip chained region processors and pass the data to the first other renderer
        GlyphRenderer p;
        // Following RegionProcessors are stepped over, so their own drawGlyphs, converters and
        // state are never invoked from here.
        for (p = next; TypeUtils.isInstance(p, RegionProcessor.class); ) {
            RegionProcessor processor = (RegionProcessor)TypeUtils.cast(p, RegionProcessor.class);
            p = processor.next;
        }
        // The target receives the same rectangle, points and array that this processor handled.
        p.drawGlyphs(rectangle, rawData, first, second);
    }

    @Override
    protected final void reset() {
        // The state is removed before the base reset runs; a later drawGlyphs would not find it
        // unless the state is registered again.
        ProcessorState.unregister(this);
        super.reset();
    }
}
