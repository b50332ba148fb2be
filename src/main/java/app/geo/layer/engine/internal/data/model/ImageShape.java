/*
 * Holds one stored image shape. The metadata and start point are fixed at construction, while the
 * end point, envelope, revision, items, value arrays and attachments are set later through
 * setters. Getters and setters hand out and take arrays as they are, without copying, so changes
 * made through a returned array show in the shape. Fields not yet set read as null, and revision
 * reads as 0.
 */
package app.geo.layer.engine.internal.data.model;

import app.geo.layer.core.internal.common.attachment.Attachment;
import app.geo.layer.core.internal.common.drawing.FloatPoint;
import app.geo.layer.core.internal.common.graphics.Envelope;
import app.geo.layer.core.internal.common.scene.Metadata;
import app.geo.layer.imaging.data.internal.items.Item;

/** An image shape as it is stored: its metadata, end points, attachments, items and values. */
public class ImageShape {
    private final Metadata metadata;
    private final FloatPoint startPoint;
    private FloatPoint endPoint;
    private Envelope envelope;
    private int revision;
    private Item[] items;
    private float[] primaryValues;
    private float[] secondaryValues;
    private Attachment attachment;
    private Attachment[] attachments;

    /**
     * No null checks are made. The metadata and start point are stored as given and cannot be
     * replaced afterwards.
     */
    public ImageShape(Metadata metadata, FloatPoint startPoint) {
        this.metadata = metadata;
        this.startPoint = startPoint;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public FloatPoint getStartPoint() {
        return startPoint;
    }

    public FloatPoint getEndPoint() {
        return endPoint;
    }

    /**
     * Unlike the start point, the end point can be set and replaced any number of times.
     */
    public void setEndPoint(FloatPoint value) {
        endPoint = value;
    }

    public Envelope getEnvelope() {
        return envelope;
    }

    public void setEnvelope(Envelope value) {
        envelope = value;
    }

    public int getRevision() {
        return revision;
    }

    /**
     * Any int is accepted; nothing here checks the sign or order of revisions.
     */
    public void setRevision(int value) {
        revision = value;
    }

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] value) {
        items = value;
    }

    public float[] getPrimaryValues() {
        return primaryValues;
    }

    public void setPrimaryValues(float[] value) {
        primaryValues = value;
    }

    public float[] getSecondaryValues() {
        return secondaryValues;
    }

    public void setSecondaryValues(float[] value) {
        secondaryValues = value;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment value) {
        attachment = value;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachment[] value) {
        attachments = value;
    }
}
