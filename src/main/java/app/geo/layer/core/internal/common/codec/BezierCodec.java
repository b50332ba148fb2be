/*
 * Stores a ClipNode as a curve color plus the four points of its Bezier segment (start, two
 * controls and end), and rebuilds it on read. The color must be present, or read returns null.
 * With the color but not all four points, read still returns a ClipNode that holds only the color,
 * so an incomplete record gives a smaller node instead of no node. The keys written here must
 * match the keys read below.
 */
package app.geo.layer.core.internal.common.codec;

import app.geo.layer.core.internal.common.attachment.Attachment;
import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.scene.BezierSegment;
import app.geo.layer.core.internal.common.scene.ClipNode;
import app.geo.layer.core.internal.common.scene.Visitable;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

final class BezierCodec extends BaseCodec
{
    @Override
    protected final void write(final Visitable e, final CipherEngine output)
    {
        ClipNode item = TypeUtils.tryCast(e, ClipNode.class);
        Writer writer = output.getWriter();
        writer.writeColor("CurveColor", item.getColor());
        // The segment is fetched once, and its four points are written in the same order in which
        // read asks for them.
        final var segment = item.getSegment();
        writer.writePoint("StartPoint", segment.getStart());
        writer.writePoint("ControlPoint1", segment.getControl1());
        writer.writePoint("ControlPoint2", segment.getControl2());
        writer.writePoint("EndPoint", segment.getEnd());
    }

    @Override
    protected final Visitable read(final Reader input)
    {
        Attachment obj = null;
        // Single-element arrays serve as out-parameters for the reader.
        Attachment[] colors = new Attachment[] { obj };
        boolean b = input.readColor("CurveColor", colors);
        obj = colors[0];
        if (b)
        {
            FloatPoint start = new FloatPoint();
            FloatPoint control1 = new FloatPoint();
            FloatPoint control2 = new FloatPoint();
            FloatPoint end = new FloatPoint();
            FloatPoint[] startArray = new FloatPoint[] { start };
            FloatPoint[] control1Array = new FloatPoint[] { control1 };
            FloatPoint[] control2Array = new FloatPoint[] { control2 };
            FloatPoint[] endArray = new FloatPoint[] { end };
            // The points are read in order, and the chain stops at the first one that fails. The
            // later arrays then keep the fresh point they were created with.
            boolean b2 = input.readPoint("StartPoint", startArray) && input.readPoint("ControlPoint1", control1Array)
                    && input.readPoint("ControlPoint2", control2Array) && input.readPoint("EndPoint", endArray);
            // Copying back runs even when b2 is false, but those values are used only on the path
            // where every read succeeded.
            startArray[0].copyTo(start);
            control1Array[0].copyTo(control1);
            control2Array[0].copyTo(control2);
            endArray[0].copyTo(end);
            if (b2)
            {
                // The segment is built from default points and then filled field by field with the
                // points that were read.
                BezierSegment curve = new BezierSegment(FloatPoint.DEFAULT.copy(),
                        FloatPoint.DEFAULT.copy(), FloatPoint.DEFAULT.copy());
                curve.fillStart(start);
                curve.fillControl1(control1);
                curve.fillControl2(control2);
                curve.fillEnd(end);
                return new ClipNode(curve, obj);
            }
            // Points missing: keep only the color.
            return new ClipNode(obj);
        }
        return null;
    }

    @Override
    protected final String getTypeName()
    {
        return "Bezier";
    }

    @Override
    public final boolean matches(final Visitable element)
    {
        // Matching is by instance type only.
        return TypeUtils.isInstance(element, ClipNode.class);
    }
}
