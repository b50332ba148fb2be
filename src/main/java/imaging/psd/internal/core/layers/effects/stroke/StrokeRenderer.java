/*
 * Paints a stroke into an ARGB pixel buffer. The constructor builds a StrokeFillMap for the given
 * size and mode, and copies the source color into opacityMap when the source type is 0. split
 * refreshes the map's mask for the current bounds, then recolours each pixel from it. Only modes 0
 * and 2 are accepted; any other mode throws StrokeException during construction.
 */
package imaging.psd.internal.core.layers.effects.stroke;

import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.ResourceTable;
import imaging.psd.internal.core.exceptions.StrokeException;
import imaging.psd.internal.core.documents.ColorDocument;
import imaging.psd.internal.core.documents.Document;
import imaging.psd.internal.core.layers.effects.blending.Blender;
import imaging.psd.internal.core.layers.effects.blending.DefaultBlender;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

public class StrokeRenderer implements ResourceTable {
    private final StrokeFillMap processor;
    private final short mode;
    private Options opacityMap = new Options();

    public StrokeRenderer(Document source, short mode, double size) {
        this.mode = mode;
        this.processor = new StrokeFillMap(size, mode);

        // mode 1 (center stroke) is not supported
        if (mode == (short) 0 || mode == (short) 2) {
            if (source.getType() == 0) {
                ((ColorDocument) source).getColor().copyTo(opacityMap);
            }
        } else {
            throw new StrokeException("Use combination of Inside and Outside stroke instead of Center Stroke");
        }
    }


    @Override
    public final void split(ImageContext current, int[] src, Point position, Point deltaPosition) {
        // The mask must be refreshed before either loop reads it; it is indexed in step with src,
        // one byte per pixel.
        this.processor.update(current.getBounds(), src, position.copy(), deltaPosition.copy());
        switch (this.mode) {
            case 0:
                int raw = this.opacityMap.toArgb();
                Blender blend = new DefaultBlender();

                for (int i = 0; i < src.length; i++) {
                    // Fully transparent pixels are skipped. For the rest, alpha = mask * srcAlpha
                    // / 255; for example, a mask of 128 and a source alpha of 200 give about
                    // 100.4.
                    if ((src[i] >>> 24) != 0) {
                        // When the source alpha exceeds the mask byte, the stroke color is blended
                        // over the pixel. Otherwise the pixel is replaced by the base color at
                        // that alpha.
                        if ((src[i] >>> 24) > (this.processor.getMask()[i] & 0xff)) {
                            byte alpha = TypeUtils.toByte(((this.processor.getMask()[i]) & 0xff) * (src[i] >>> 24) / 255.0D);
                            src[i] = blend.blend(src[i], raw, alpha);
                        } else {
                            byte alpha = TypeUtils.toByte(((this.processor.getMask()[i]) & 0xff) * (src[i] >>> 24) / 255.0D);
                            src[i] = Options.fromArgb(alpha & 0xff, this.opacityMap.getBaseColor()).toArgb();
                        }
                    }
                }
                break;
            case 1:
                throw new StrokeException("Use combination of Inside and Outside stroke instead of Center Stroke");
            case 2:
                for (int i = 0; i < src.length; i++) {
                    // Mode 2 overwrites every pixel, transparent ones included, with the base
                    // color at the mask's alpha, discarding the source colors.
                    src[i] = Options.fromArgb((this.processor.getMask()[i]) & 0xff, this.opacityMap.getBaseColor()).toArgb();
                }
                break;
        }
    }
}
