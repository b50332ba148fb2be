/*
 * Reads and writes a PolyElement as a record named "Bookmark" with two fields, a name string and
 * an origin point. Writing sends both fields to the output's writer, and reading rebuilds the
 * element only when both fields come back.
 */
package app.geo.layer.core.internal.common.codec;

import app.geo.layer.core.internal.common.scene.PolyElement;
import app.geo.layer.core.internal.common.scene.Visitable;
import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

final class BookmarkCodec extends BaseCodec
{
    @Override
    protected final void write(final Visitable element, final CipherEngine output)
    {
        PolyElement item = TypeUtils.tryCast(element, PolyElement.class);
        output.getWriter().writeString("Name", item.getName());
        output.getWriter().writePoint("Origin", item.getOrigin());
    }

    @Override
    protected final Visitable read(final Reader input)
    {
        String s2 = null;
        FloatPoint point1 = new FloatPoint();
        // Single-element arrays serve as out-parameters for the reader.
        FloatPoint[] pt = new FloatPoint[] { point1 };
        String[] s = new String[] { s2 };
        // The && short-circuits, so the origin is read only after the name succeeds, and a failure
        // of either read makes read return null.
        boolean b = input.readString("Name", s) && input.readPoint("Origin", pt);
        s2 = s[0];
        pt[0].copyTo(point1);
        return b ? new PolyElement(point1.copy(), s2) : null;
    }

    @Override
    protected final String getTypeName()
    {
        return "Bookmark";
    }

    @Override
    public final boolean matches(final Visitable element)
    {
        // Matching is by instance type only, so this codec accepts any PolyElement.
        return TypeUtils.isInstance(element, PolyElement.class);
    }
}
