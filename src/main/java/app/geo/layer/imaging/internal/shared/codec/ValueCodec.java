/*
 * Both methods branch on the raw class in the same order, so a value written by writeValue must be
 * read by readValue with the same element type. Arrays go whole to ArraySerializer; other
 * non-primitive classes get a boolean presence flag before the value. A class with no branch
 * throws UnsupportedOperationException.
 */
package app.geo.layer.imaging.internal.shared.codec;

import app.geo.layer.core.runtime.base.arrays.ArrayElementType;
import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;
import app.geo.layer.imaging.internal.shared.serializers.ArraySerializer;
import app.geo.layer.imaging.internal.shared.types.ArrayWrapper;

/**
 * Writes and reads one value of a given type: primitives and their boxes, strings, and arrays of
 * these (through ArraySerializer). Boxed and string values carry a leading null flag.
 */
public final class ValueCodec {
    private ValueCodec() {
    }

    public static void writeValue(Object value, ArrayElementType type, JsonWriter writer) {
        Class<?> c = type.getRawType();
        // Arrays are tested first, so an int[] goes to ArraySerializer rather than the int branch;
        // a null array is passed as null, not wrapped.
        if (c.isArray()) {
            new ArraySerializer(type).write(value == null ? null : new ArrayWrapper(value), writer);
            return;
        }
        // Primitive classes get no flag. For example a null Integer writes only false, and an
        // Integer 5 writes true then 5.
        if (!c.isPrimitive()) {
            writer.writeBoolean(value != null);
            if (value == null) {
                return;
            }
        }
        if (c == int.class || c == Integer.class) {
            // The value must be the box of the type: a Long passed for int.class fails the cast,
            // and a null for a primitive class fails on unboxing.
            writer.writeInt((Integer) value);
        } else if (c == long.class || c == Long.class) {
            writer.writeLong((Long) value);
        } else if (c == short.class || c == Short.class) {
            writer.writeShort((Short) value);
        } else if (c == byte.class || c == Byte.class) {
            writer.writeByte((Byte) value);
        } else if (c == char.class || c == Character.class) {
            writer.writeChar((Character) value);
        } else if (c == boolean.class || c == Boolean.class) {
            writer.writeBoolean((Boolean) value);
        } else if (c == float.class || c == Float.class) {
            writer.writeFloat((Float) value);
        } else if (c == double.class || c == Double.class) {
            writer.writeDouble((Double) value);
        } else if (c == String.class) {
            writer.writeString((String) value);
        } else {
            throw new UnsupportedOperationException("No codec for values of type " + c.getName() + ".");
        }
    }

    public static Object readValue(ArrayElementType type, JsonReader reader) {
        Class<?> c = type.getRawType();
        if (c.isArray()) {
            return new ArraySerializer(type).read(reader);
        }
        // Reads the flag only where writeValue wrote one; false means null was written and nothing
        // follows.
        if (!c.isPrimitive() && !reader.readBoolean()) {
            return null;
        }
        if (c == int.class || c == Integer.class) {
            return reader.readInt();
        } else if (c == long.class || c == Long.class) {
            return reader.readLong();
        } else if (c == short.class || c == Short.class) {
            return reader.readShort();
        } else if (c == byte.class || c == Byte.class) {
            return reader.readByte();
        } else if (c == char.class || c == Character.class) {
            return reader.readChar();
        } else if (c == boolean.class || c == Boolean.class) {
            // For Boolean.class this is the second boolean read, after the presence flag.
            return reader.readBoolean();
        } else if (c == float.class || c == Float.class) {
            return reader.readFloat();
        } else if (c == double.class || c == Double.class) {
            return reader.readDouble();
        } else if (c == String.class) {
            return reader.readString();
        }
        throw new UnsupportedOperationException("No codec for values of type " + c.getName() + ".");
    }
}
