/*
 * Serializes arrays as a length prefix followed by each element. Elements are encoded and decoded
 * through ValueCodec with the element type taken from the ArrayElementType given at construction.
 * write and read must agree on this layout: a count, then exactly that many values.
 */
package app.geo.layer.imaging.internal.shared.serializers;

import app.geo.layer.imaging.data.internal.adapters.TypeAdapter;
import app.geo.layer.imaging.internal.shared.codec.ValueCodec;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;
import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.core.runtime.base.arrays.ArrayElementType;
import app.geo.layer.imaging.internal.shared.types.ArrayWrapper;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArraySerializer implements TypeAdapter {
    private final ArrayElementType typeSource;

    public ArraySerializer(ArrayElementType typeSource) {
        this.typeSource = typeSource;
    }

    @Override
    public final void write(Object source, JsonWriter writer) {
        ArrayWrapper array = TypeUtils.tryCast(source, ArrayWrapper.class);
        if (array == null) {
            // a length of -1 marks a null array
            writer.writeInt(-1);
            return;
        }

        int length = array.getLength();
        writer.writeInt(length);

        if (length > 0) {
            ArrayElementType elementType = typeSource.getElementType();

            for (int i = 0; i < length; i++) {
                Object arrayItem = array.get(i);
                ValueCodec.writeValue(arrayItem, elementType, writer);
            }
        }
    }

    @Override
    public final Object read(JsonReader reader) {
        int length = reader.readInt();
        // Any negative length, not only -1, is read back as null.
        if (length < 0) {
            return null;
        }

        ArrayElementType elementType = typeSource.getElementType();
        List<Object> values = new ArrayList<>();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                // Each call consumes one encoded element, so a length of 3 means three readValue
                // calls and the reader ends just past the array.
                Object parsedValue = ValueCodec.readValue(elementType, reader);
                values.add(parsedValue);
            }
        }

        // Values are copied into a Java array created by reflection for the raw element type. For
        // a primitive raw type, Array.set unwraps each value and throws IllegalArgumentException
        // on null or a mismatched type.
        Object array = Array.newInstance(elementType.getRawType(), values.size());
        for (int i = 0; i < values.size(); i++) {
            Array.set(array, i, values.get(i));
        }

        return array;
    }
}
