/*
 * Interface a codec writes one record's fields through, each stored under its field name, as a
 * string, a point or a color.
 */
package app.geo.layer.core.internal.common.codec;

import app.geo.layer.core.internal.common.attachment.Attachment;
import app.geo.layer.core.internal.common.drawing.FloatPoint;

/**
 * Writes the named fields of one record.
 */
public interface Writer {
    void writeString(String name, String value);

    void writePoint(String name, FloatPoint value);

    void writeColor(String name, Attachment value);
}
