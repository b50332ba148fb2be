/*
 * Maps brush objects to Paint values. Solid, hatch and gradient brushes become a ColorPaint
 * carrying one ARGB color. A texture brush becomes a TexturePaint wrapping a pattern that
 * ImagePatternFactory builds from the brush image and its image rectangle. Each brush type is
 * tested with instanceof in turn, the first match returns, and anything unmatched throws
 * UnsupportedColorException. Hatch styles pass through encodeFlag first.
 */
package app.geo.layer.imaging.internal.shared.graphics;

import app.geo.layer.imaging.brushes.HatchBrush;
import app.geo.layer.imaging.brushes.LinearGradientBrush;
import app.geo.layer.imaging.brushes.PathGradientBrush;
import app.geo.layer.imaging.brushes.SolidBrush;
import app.geo.layer.imaging.brushes.TextureBrush;
import app.geo.layer.imaging.core.AlphaHolder;
import app.geo.layer.imaging.drawing.ImagePattern;
import app.geo.layer.imaging.fill.ColorPaint;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.shared.texture.TexturePaint;
import app.geo.layer.imaging.paint.Paint;

public final class PaintConverter {

    // Reduces a hatch style to one of the hatch codes that ColorPaint supports; anything else becomes 0.
    public static int encodeFlag(int alphaFlags) {
        // Codes 2 to 5 map to themselves and the five listed styles collapse to 1. Every other
        // value, including ones never listed, falls to 0, so 24 gives 1 and 7 gives 0.
        switch (alphaFlags) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
            case 24:
            case 26:
            case 28:
            case 33:
                return 1;
            case 0:
            case 32:
            case 39:
            default:
                return 0;
        }
    }

    public static Paint convertPaint(AlphaHolder paint) {
        ColorPaint colorPaint;

        if (paint instanceof SolidBrush) {
            int srcIndex = ((SolidBrush) paint).getColor().toArgb();
            colorPaint = new ColorPaint();
            colorPaint.setColor(srcIndex);
            colorPaint.setStyle(0);
            return colorPaint;
        }

        if (paint instanceof HatchBrush) {
            HatchBrush hatchBrush = (HatchBrush) paint;
            // Only the foreground color is kept, and no background color of the hatch brush is
            // carried into the ColorPaint.
            int hatchFlags = encodeFlag(hatchBrush.getHatchStyle());
            int srcIndex = hatchBrush.getForegroundColor().toArgb();
            colorPaint = new ColorPaint();
            colorPaint.setColor(srcIndex);
            colorPaint.setStyle(2);
            colorPaint.setHatchStyle(hatchFlags);
            return colorPaint;
        }

        if (paint instanceof TextureBrush) {
            TextureBrush textureBrush = (TextureBrush) paint;
            // A texture image that is not a raster image makes createPattern throw
            // ParseFailureMarker, and that exception leaves this method unchanged.
            ImagePattern imagePattern = ImagePatternFactory.createPattern(textureBrush.getImage(), textureBrush.getImageRectangle());

            TexturePaint texturePaint = new TexturePaint();
            texturePaint.setPattern(imagePattern);
            texturePaint.setMode(0);
            return texturePaint;
        }

        if (paint instanceof LinearGradientBrush) {
            // A gradient is flattened to a solid paint using only its first interpolation color.
            // The colors array must therefore hold at least one entry, or the index 0 access
            // throws.
            int srcIndex = ((LinearGradientBrush) paint).getInterpolationColors().getColors()[0].toArgb();
            colorPaint = new ColorPaint();
            colorPaint.setColor(srcIndex);
            colorPaint.setStyle(0);
            return colorPaint;
        }

        if (paint instanceof PathGradientBrush) {
            // Same flattening as the linear case, taking the first color of the color blend.
            int srcIndex = ((PathGradientBrush) paint).getColorBlend().getColors()[0].toArgb();
            colorPaint = new ColorPaint();
            colorPaint.setColor(srcIndex);
            colorPaint.setStyle(0);
            return colorPaint;
        } else {
            throw new UnsupportedColorException("brush", "Support only SolidBrush, HatchBrush and TextureBrush.");
        }
    }
}
