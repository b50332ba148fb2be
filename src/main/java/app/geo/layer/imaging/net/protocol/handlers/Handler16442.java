/*
 * Decodes a clip-rectangles record into an array of Rect values and attaches it to the record,
 * which is put back in records[0]. The array length comes from the record's rect count. The
 * compressed flag decides whether each of x, y, width and height is read as one byte or as a
 * 16-bit integer.
 */
package app.geo.layer.imaging.net.protocol.handlers;

import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.net.protocol.convert.Operators;
import app.geo.layer.imaging.net.protocol.packet.RecordHandler;
import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.net.protocol.records.ClipRectsRecord;
import app.geo.layer.imaging.net.protocol.shapes.Rect;
import app.geo.layer.core.runtime.base.arrays.ArrayUtil;

public class Handler16442 extends RecordHandler {
    @Override
    public boolean handle(app.geo.layer.imaging.net.protocol.records.MetafileRecord[] records, ByteSource byteSource) {
        ClipRectsRecord clipRectsRecord = new ClipRectsRecord(records[0]);
        JsonReader bcByteReader = new JsonReader(byteSource);
        // The loops call setters on each element without creating it, so this array must come back
        // filled with Rect instances.
        Rect[] rects = (Rect[]) ArrayUtil.unboxArray(ArrayUtil.createInstance(Operators.typeOf(Rect.class), clipRectsRecord.getRectCount()));
        // Compressed rectangles store each coordinate in a single byte.
        if (clipRectsRecord.isCompressed()) {
            for (int i = 0; i < rects.length; ++i) {
                rects[i].setX(Operators.convert(bcByteReader.readByte(), 6));
                rects[i].setY(Operators.convert(bcByteReader.readByte(), 6));
                rects[i].setWidth(Operators.convert(bcByteReader.readByte(), 6));
                rects[i].setHeight(Operators.convert(bcByteReader.readByte(), 6));
            }
        } else {
            // Uncompressed rectangles take 8 bytes each, so three rectangles consume 24 bytes,
            // against 12 when compressed.
            for (int i = 0; i < rects.length; ++i) {
                rects[i].setX(bcByteReader.readInt16());
                rects[i].setY(bcByteReader.readInt16());
                rects[i].setWidth(bcByteReader.readInt16());
                rects[i].setHeight(bcByteReader.readInt16());
            }
        }
        clipRectsRecord.setRects(rects);
        records[0] = clipRectsRecord;
        return true;
    }
}
