/*
 * Converts an ImageShape to and from a JSON stream, handing each field to the TypeAdapter that
 * TypeAdapterFactory returns for that field's type. write emits a presence boolean and then ten
 * field values in a fixed order. read consumes the boolean and then the same ten values in the
 * same order, assigning each one purely by its position. Any field that is added, removed or
 * reordered in one method must be changed identically in the other, or every later value is
 * decoded with the wrong adapter.
 */
package app.geo.layer.core.internal.common.adapter;

import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.scene.Metadata;
import app.geo.layer.core.internal.common.attachment.Attachment;
import app.geo.layer.core.internal.common.graphics.Envelope;
import app.geo.layer.engine.internal.data.model.ImageShape;
import app.geo.layer.imaging.data.internal.items.Item;
import app.geo.layer.core.internal.common.brushes.Revision;
import app.geo.layer.imaging.data.internal.adapters.TypeAdapter;
import app.geo.layer.imaging.data.internal.adapters.TypeAdapterFactory;
import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

/**
 * write accepts any Object but casts a non-null one to ImageShape, so any other type throws
 * ClassCastException once the presence flag has already been written.
 */
public class MessageTypeAdapter implements TypeAdapter {
    @Override
    public final void write(Object obj, JsonWriter jsonWriter) {
        // Presence flag precedes the fields; a null value writes only the flag.
        jsonWriter.writeBoolean(obj != null);
        if (obj != null) {
            // Adapters are looked up again on every call. The single float[] adapter serves both
            // the primary and the secondary value arrays.
            TypeAdapter envelopeAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Envelope.class));
            TypeAdapter revisionAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Revision.class));
            TypeAdapter itemsAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Item[].class));
            TypeAdapter floatsAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(float[].class));
            TypeAdapter pointAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(FloatPoint.class));
            TypeAdapter attachmentAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Attachment.class));
            TypeAdapter attachmentsAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Attachment[].class));
            TypeAdapter metadataAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Metadata.class));
            ImageShape imageShape = (ImageShape) obj;
            envelopeAdapter.write(imageShape.getEnvelope(), jsonWriter);
            // read unboxes this value as an Integer, so the Revision adapter's read must return an
            // Integer for the round trip to work.
            revisionAdapter.write(imageShape.getRevision(), jsonWriter);
            itemsAdapter.write(imageShape.getItems(), jsonWriter);
            // Primary is written before secondary, and read assigns the first float array it
            // decodes to the primary values.
            floatsAdapter.write(imageShape.getPrimaryValues(), jsonWriter);
            floatsAdapter.write(imageShape.getSecondaryValues(), jsonWriter);
            metadataAdapter.write(imageShape.getMetadata(), jsonWriter);
            attachmentAdapter.write(imageShape.getAttachment(), jsonWriter);
            attachmentsAdapter.write(imageShape.getAttachments(), jsonWriter);
            // Both points are dereferenced here, so a shape whose start or end point is null
            // throws NullPointerException partway through the output. The adapter receives a copy
            // made by copy() rather than the shape's own point.
            pointAdapter.write(imageShape.getStartPoint().copy(), jsonWriter);
            pointAdapter.write(imageShape.getEndPoint().copy(), jsonWriter);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // A false flag means write saw null, so nothing more is consumed for this value.
        if (!jsonReader.readBoolean()) {
            return null;
        }
        TypeAdapter envelopeAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Envelope.class));
        TypeAdapter revisionAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Revision.class));
        TypeAdapter itemsAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Item[].class));
        TypeAdapter floatsAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(float[].class));
        TypeAdapter pointAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(FloatPoint.class));
        TypeAdapter attachmentAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Attachment.class));
        TypeAdapter attachmentsAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Attachment[].class));
        TypeAdapter metadataAdapter = TypeAdapterFactory.getAdapter(TypeUtils.typeOf(Metadata.class));
        Envelope envelope = (Envelope) envelopeAdapter.read(jsonReader);
        // A null result from the Revision adapter throws NullPointerException here when it is
        // unboxed.
        int intValue = ((Integer) revisionAdapter.read(jsonReader)).intValue();
        Item[] itemArr = TypeUtils.castArray(itemsAdapter.read(jsonReader), Item[].class);
        float[] fArr = (float[]) TypeUtils.castArray(floatsAdapter.read(jsonReader), float[].class);
        float[] fArr2 = (float[]) TypeUtils.castArray(floatsAdapter.read(jsonReader), float[].class);
        Metadata metadata = (Metadata) metadataAdapter.read(jsonReader);
        Attachment attachment = (Attachment) attachmentAdapter.read(jsonReader);
        Attachment[] attachmentArr = TypeUtils.castArray(attachmentsAdapter.read(jsonReader), Attachment[].class);
        // castValue converts the adapter's untyped result to FloatPoint; the first point read is
        // the start point and the second is the end point.
        FloatPoint floatPoint = TypeUtils.castValue(pointAdapter.read(jsonReader), FloatPoint.class);
        FloatPoint floatPoint2 = TypeUtils.castValue(pointAdapter.read(jsonReader), FloatPoint.class);
        // Only the metadata and the start point go through the constructor; every other field,
        // including the end point, is applied afterwards through setters.
        ImageShape imageShape = new ImageShape(metadata, floatPoint);
        imageShape.setAttachment(attachment);
        imageShape.setAttachments(attachmentArr);
        imageShape.setEndPoint(floatPoint2);
        imageShape.setItems(itemArr);
        imageShape.setPrimaryValues(fArr);
        imageShape.setSecondaryValues(fArr2);
        imageShape.setEnvelope(envelope);
        imageShape.setRevision(intValue);
        return imageShape;
    }
}
