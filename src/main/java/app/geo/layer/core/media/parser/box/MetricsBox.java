/*
 * Reads a fixed nine-byte record: two shorts, two style bytes, an unsigned short code, a scale
 * byte and a mode byte, each kept in its own field. Only the two shorts and the scale are exposed
 * through getters.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class MetricsBox extends Box {

    private int firstValue;

    private int secondValue;

    private int code;

    private int mode;

    private float scale;

    private byte styleA;

    private byte styleB;

    public MetricsBox(BoxStream stream, Box parent, ParseContext stack) {
        super(stream, parent, stack);
    }

    public final void setFirstValue(int value) {
        if (this.firstValue != value) {
            this.firstValue = value;
        }
    }

    public final int getSecondValue() {
        return this.secondValue;
    }

    public final void setSecondValue(int value) {
        if (this.secondValue != value) {
            this.secondValue = value;
        }
    }

    public float getScale() {
        return this.scale;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.METRICS;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        // The read order fixes the byte layout, so reordering these calls changes which bytes land
        // in each field.
        this.setFirstValue(stream.readShort());
        this.setSecondValue(stream.readShort());
        byte first = stream.readByte();
        if (this.styleA != first) {
            this.styleA = first;
        }

        byte second = stream.readByte();
        if (this.styleB != second) {
            this.styleB = second;
        }

        int codeValue = stream.readUnsignedShort() & 0xFFFF;
        if (this.code != codeValue) {
            this.code = codeValue;
        }

        // Scale is stored in tenths: a raw byte of 25 gives 2.5, and the largest value, 255, gives
        // 25.5.
        float scaleValue = (float) (stream.readUnsignedByte() & 255) / 10.0F;
        if (this.scale != scaleValue) {
            this.scale = scaleValue;
        }

        // Only the low three bits are kept, so mode lies in 0 to 7; a raw 0x0D gives 5.
        int modeValue = stream.readByte() & 7;
        if (this.mode != modeValue) {
            this.mode = modeValue;
        }

    }

    public final int getFirstValue() {
        return this.firstValue;
    }
}
