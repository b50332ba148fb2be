/*
 * Renders Curve drawings for a painter in one of two modes. When the flag is set, it only passes
 * the curve's bounds to the painter's includeBounds and draws nothing. Otherwise it draws the
 * curve's bounds rectangle on the painter's output, with a size hint built from the curve's width
 * and height. Any other canvas type fails with an ArgumentFailure that names both this renderer's
 * type and the drawing's type.
 */
package app.geo.layer.core.internal.common.render;

import app.geo.layer.core.graphics.Canvas;
import app.geo.layer.core.graphics.Curve;
import graphics.engine.core.runtime.common.base.exceptions.ArgumentFailure;
import app.geo.layer.core.internal.common.paint.Painter;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.RectF;
import app.geo.layer.imaging.core.SizeHint;

public class CurveRenderer extends Converter
{
    @Override
    public void render(final Canvas drawing, final boolean b, final Painter destRenderer)
    {
        Curve o = TypeUtils.tryCast(drawing, Curve.class);
        // Callers must send only Curve drawings here, because anything else throws instead of
        // being skipped.
        if (o == null)
        {
            throw new ArgumentFailure(StringUtil2.concat(Objects2.typeOf(this).getName(), " don't render object ",
                    Objects2.typeOf(drawing).getName()));
        }
        // When b is true, nothing is drawn and only the bounds are reported.
        if (b)
        {
            destRenderer.includeBounds(o.getBounds());
        }
        else
        {
            destRenderer.getOutput().draw(RectF.fromBounds(o.getBounds()), SizeHint.from(new SizeHint(o.getWidth(), o.getHeight())));
        }
    }
}
