/*
 * Writes a LineShape to a JsonWriter and reads it back from a JsonReader as a fixed sequence of
 * fields, led by a presence flag. Both methods fetch one adapter per field type from
 * TypeAdapterFactory on every call and then go through the fields in the same order. The write
 * order is the format itself, so read must consume the fields in exactly that order.
 */
package app.geo.layer.core.internal.common.adapter;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.drawing.FloatRect;
import app.geo.layer.core.internal.common.brushes.Revision;
import app.geo.layer.core.internal.common.model.Attachment;
import app.geo.layer.core.internal.common.model.Envelope;
import app.geo.layer.core.internal.common.model.Item;
import app.geo.layer.core.internal.common.model.LineShape;
import app.geo.layer.core.internal.common.stream.JsonReader;
import app.geo.layer.core.internal.common.stream.JsonWriter;
import app.geo.layer.core.internal.common.serialization.TypeAdapter;
import app.geo.layer.core.internal.common.serialization.TypeAdapterFactory;
import app.geo.layer.core.internal.common.util.TypeUtils;

public class ModelAdapter implements TypeAdapter {
    @Override
    public final void write(Object input, JsonWriter output) {
        // The flag goes first so that read can tell a null shape apart; for null input nothing
        // else is written.
        output.writeBoolean(input != null);
        if (input == null) {
            return;
        }

        // Get custom type adapters
        TypeAdapter envelopeAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Envelope.class));
        // The Revision adapter also decodes the revision in read, where its result is cast to
        // Integer.
        TypeAdapter revisionAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Revision.class));
        TypeAdapter itemArrayAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Item[].class));
        TypeAdapter floatArrayAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(float[].class));
        TypeAdapter floatRectAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(FloatRect.class));
        TypeAdapter floatPointAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(FloatPoint.class));
        TypeAdapter attachmentAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Attachment.class));

        // Serialize
        LineShape p = (LineShape) input;
        // From here the order is envelope, revision, items, scale, center, bounding box, start and
        // end attachments, closed, perimeter, start and end points; read depends on this exact
        // sequence.
        envelopeAdapter.write(p.getEnvelope(), output);
        revisionAdapter.write(p.getRevision(), output);

        itemArrayAdapter.write(p.getItems(), output);
        // One float[] adapter serves both scale and center, so only their position in the stream
        // tells them apart, with scale always first.
        floatArrayAdapter.write(p.getScale(), output);
        floatArrayAdapter.write(p.getCenter(), output);
        // The bounding box is stored as a FloatRect, and read passes that FloatRect straight to
        // setBoundingBox.
        floatRectAdapter.write(p.getBoundingBox().toFloatRect(), output);

        // The start attachment precedes the end one; read passes them as the third and fourth
        // constructor arguments in that order.
        attachmentAdapter.write(p.getStartAttachment(), output);
        attachmentAdapter.write(p.getEndAttachment(), output);

        // The closed flag and perimeter are written directly as primitives rather than through
        // adapters.
        output.writeBoolean(p.isClosed());
        output.writeDouble(p.getPerimeter());
        // The start and end points are converted to FloatPoint; read hands them to the constructor
        // as its first two arguments.
        floatPointAdapter.write(p.getStartPoint().toFloatPoint(), output);
        floatPointAdapter.write(p.getEndPoint().toFloatPoint(), output);
    }

    @Override
    public final Object read(JsonReader input) {
        // A false flag means write received null, so nothing follows for this shape.
        if (!input.readBoolean())
            return null;
        // Get custom type adapters
        TypeAdapter envelopeAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Envelope.class));
        TypeAdapter revisionAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Revision.class));
        TypeAdapter itemArrayAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Item[].class));
        TypeAdapter floatArrayAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(float[].class));
        TypeAdapter floatRectAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(FloatRect.class));
        TypeAdapter floatPointAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(FloatPoint.class));
        TypeAdapter attachmentAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Attachment.class));

        // Unserialize
        Envelope envelope = (Envelope) envelopeAdapter.read(input);
        // The cast unboxes the decoded value into an int, so a null result here would throw
        // NullPointerException.
        int revision = (Integer) revisionAdapter.read(input);
        Item[] items = TypeUtils.castArray(itemArrayAdapter.read(input), Item[].class);
        float[] scale = TypeUtils.castArray(floatArrayAdapter.read(input), float[].class);
        float[] center = TypeUtils.castArray(floatArrayAdapter.read(input), float[].class);
        FloatRect boundingBox = TypeUtils.cast(floatRectAdapter.read(input), FloatRect.class);
        Attachment attachment1 = (Attachment) attachmentAdapter.read(input);
        Attachment attachment2 = (Attachment) attachmentAdapter.read(input);
        boolean closed = input.readBoolean();
        double perimeter = input.readDouble();
        FloatPoint ll = TypeUtils.cast(floatPointAdapter.read(input), FloatPoint.class);
        FloatPoint lr = TypeUtils.cast(floatPointAdapter.read(input), FloatPoint.class);
        // The constructor takes only the endpoints and attachments, so every other decoded field
        // is restored afterwards through its setter.
        LineShape line = new LineShape(ll, lr, attachment1, attachment2);
        line.setPerimeter(perimeter);
        line.setClosed(closed);
        line.setBoundingBox(boundingBox);
        line.setItems(items);
        line.setScale(scale);
        line.setCenter(center);
        line.setEnvelope(envelope);
        line.setRevision(revision);
        return line;
    }
}
