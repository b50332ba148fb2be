/*
 * Decodes an object record into a graphics object and stores it in the record context's object
 * table. A continued object comes in chunks, and each chunk's payload is appended to a buffer kept
 * per object id in the context's pending objects. Until that buffer holds the declared total size,
 * the handler returns early with no object set. After that it decodes from the buffer. The object
 * type picks the decoder. The bytes it consumes are then checked against the object size.
 */
package app.geo.layer.imaging.net.protocol.handlers;

import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.net.protocol.convert.Operators;
import app.geo.layer.imaging.net.protocol.diagnostics.ChunkNames;
import app.geo.layer.imaging.net.protocol.exceptions.InvalidDataException;
import app.geo.layer.imaging.net.protocol.graphics.GraphicsObject;
import app.geo.layer.imaging.net.protocol.objects.BrushObject;
import app.geo.layer.imaging.net.protocol.objects.CustomLineCapObject;
import app.geo.layer.imaging.net.protocol.objects.FontObject;
import app.geo.layer.imaging.net.protocol.objects.ImageAttributesObject;
import app.geo.layer.imaging.net.protocol.objects.ImageObject;
import app.geo.layer.imaging.net.protocol.objects.PathObject;
import app.geo.layer.imaging.net.protocol.objects.PenObject;
import app.geo.layer.imaging.net.protocol.objects.RegionObject;
import app.geo.layer.imaging.net.protocol.objects.StringFormatObject;
import app.geo.layer.imaging.net.protocol.packet.RecordHandler;
import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.net.protocol.records.ObjectRecord;
import app.geo.layer.core.runtime.base.arrays.ByteStrings;
import app.geo.layer.core.runtime.base.arrays.Objects2;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

public class Handler16392 extends RecordHandler {
    @Override
    public boolean handle(app.geo.layer.imaging.net.protocol.records.MetafileRecord[] records, ByteSource byteSource) {
        ObjectRecord objectRecord = new ObjectRecord(records[0]);
        GraphicsObject graphicsObject = null;
        ByteSource parsedSegments = null;
        JsonReader bcByteReader = new JsonReader(byteSource);
        int n = 0;
        // A continued object arrives in chunks; they are buffered until the total object size is reached.
        if (objectRecord.isContinued()) {
            // For a continued record, the incoming size field is really the chunk size, and the
            // first four payload bytes hold the total object size. A chunk size of 100 therefore
            // gives 96 data bytes.
            objectRecord.setChunkSize(objectRecord.getObjectSize());
            int n2 = objectRecord.getChunkSize() - 4;
            objectRecord.setObjectSize(bcByteReader.readInt32());
            n = objectRecord.getObjectSize();
            if (n < 0) {
                throw new InvalidDataException("The object size is not valid.");
            }
            // The chunk's data bytes must fit within what is left of the source.
            if (n2 < 0 || n2 > byteSource.getLength() - byteSource.getPosition()) {
                throw new InvalidDataException("The object chunk size is not valid.");
            }
            // Pending buffers are keyed by the low 8 bits of the object id, so chunks whose ids
            // share those bits go into the same buffer.
            if (!objectRecord.getContext().getPendingObjects().containsKey(objectRecord.getObjectId() & 255)) {
                objectRecord.getContext().getPendingObjects().put(objectRecord.getObjectId() & 255, new ParsedSegments());
            }
            parsedSegments = (ByteSource) objectRecord.getContext().getPendingObjects().get(objectRecord.getObjectId() & 255);
            byte[] byArray = new byte[n2];
            bcByteReader.read(byArray, 0, n2);
            parsedSegments.write(byArray, 0, n2);
            // The object is still incomplete, so the record is handed back and nothing is decoded
            // or registered yet.
            if (parsedSegments.getLength() < n) {
                records[0] = objectRecord;
                return true;
            }
            // Removing the buffer lets a later object with the same key start empty. Seeking to 0
            // makes decoding start at the first buffered byte.
            objectRecord.getContext().getPendingObjects().remove(objectRecord.getObjectId() & 255);
            parsedSegments.seek(0L, 0);
            bcByteReader = new JsonReader(parsedSegments);
        } else {
            n = objectRecord.getObjectSize();
        }
        // The reader consumes this source, so its change in position measures how many bytes the
        // decoder read.
        ByteSource readSource = parsedSegments != null ? parsedSegments : byteSource;
        long l = readSource.getPosition();
        switch (objectRecord.getObjectType()) {
            case 0: {
                throw new InvalidDataException("The object is not a valid object.");
            }
            case 1: {
                graphicsObject = new BrushObject(n).read(bcByteReader);
                break;
            }
            case 2: {
                graphicsObject = new PenObject(n).read(bcByteReader);
                break;
            }
            case 3: {
                graphicsObject = PathObject.read(bcByteReader);
                break;
            }
            case 4: {
                graphicsObject = RegionObject.read(bcByteReader);
                break;
            }
            case 5: {
                graphicsObject = new ImageObject(null, n, n).read(bcByteReader);
                break;
            }
            case 6: {
                graphicsObject = FontObject.read(bcByteReader);
                break;
            }
            case 7: {
                graphicsObject = StringFormatObject.read(bcByteReader);
                break;
            }
            case 8: {
                graphicsObject = ImageAttributesObject.read(bcByteReader);
                break;
            }
            case 9: {
                graphicsObject = CustomLineCapObject.read(bcByteReader);
                break;
            }
            default: {
                throw new InvalidDataException(StringUtil2.concat("Unknown object type: ", ByteStrings.format(objectRecord.getObjectType())));
            }
        }
        objectRecord.setObject(graphicsObject);
        // If the decoder reads past the declared size, the record is rejected. If more than 4
        // bytes are left unread, a diagnostic message with both counts goes to ChunkNames.check.
        int n3 = (int)(readSource.getPosition() - l);
        if (n3 > n) {
            throw new InvalidDataException("Stream position is out of object bounds.");
        }
        ChunkNames.check(n - n3 > 4, StringUtil2.concat(Objects2.getType(this).getName(), " Unparsed data remains in the stream. PartialSize = ", ByteStrings.format(n), ", ReadedBytes = ", ByteStrings.format(n3)));
        objectRecord.getContext().getObjects().put(Operators.convert(objectRecord.getObjectId(), 6), graphicsObject);
        records[0] = objectRecord;
        return true;
    }
}
