package app.geo.layer.core.internal.common.codec;

import app.geo.layer.core.internal.common.attachment.Attachment;
import app.geo.layer.core.internal.common.drawing.FloatPoint;

/**
 * Reads the named fields of one record; each read puts the value in the first slot of the out
 * array and tells whether the field was there.
 */
public interface Reader {
    boolean readString(String name, String[] value);

    boolean readPoint(String name, FloatPoint[] value);

    boolean readColor(String name, Attachment[] value);
}
