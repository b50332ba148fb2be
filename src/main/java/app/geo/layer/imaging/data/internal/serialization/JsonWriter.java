package app.geo.layer.imaging.data.internal.serialization;

import app.geo.layer.imaging.io.ByteSource;

import java.nio.charset.StandardCharsets;

/** Writes values to a stream in little-endian binary form, in the order JsonReader reads them. */
public class JsonWriter {
    private final ByteSource output;

    public JsonWriter(ByteSource output) {
        this.output = output;
    }

    public ByteSource getOutput() {
        return output;
    }

    private void writeLittleEndian(long value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        output.write(b, 0, bytes);
    }

    public void writeInt(int value) {
        writeLittleEndian(value, 4);
    }

    public void writeLong(long value) {
        writeLittleEndian(value, 8);
    }

    public void writeShort(short value) {
        writeLittleEndian(value, 2);
    }

    public void writeChar(char value) {
        writeLittleEndian(value, 2);
    }

    public void writeByte(byte value) {
        output.writeByte(value);
    }

    public void writeBoolean(boolean value) {
        output.writeByte((byte) (value ? 1 : 0));
    }

    /** Writes the flag that comes before a value that may be null: true when a value follows. */
    public void writeNotNull(boolean notNull) {
        writeBoolean(notNull);
    }

    public void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    public void writeDouble(double value) {
        writeLong(Double.doubleToLongBits(value));
    }

    /** A length in bytes (-1 for null) and the UTF-8 bytes. */
    public void writeString(String value) {
        if (value == null) {
            writeInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        output.write(bytes, 0, bytes.length);
    }
}
