/*
 * Keeps a fixed table from class tokens to adapters, filled once in a static initializer, and
 * hands out the adapter for an exact class. The one registered format stores a float array as a
 * null flag, then its length, then each element.
 */
package app.geo.layer.imaging.data.internal.adapters;

import app.geo.layer.imaging.data.internal.serialization.JsonReader;
import app.geo.layer.imaging.data.internal.serialization.JsonWriter;

import java.util.HashMap;
import java.util.Map;

/** Gives the adapter that writes and reads values of a type, looked up by the type's token. */
public final class TypeAdapterFactory {
    private static final Map<Class<?>, TypeAdapter> ADAPTERS = new HashMap<Class<?>, TypeAdapter>();

    static {
        // For {1.5f, 2f} a JsonWriter emits the flag byte, a four-byte length of 2 and two
        // four-byte floats, 13 bytes in all; null emits only the false flag.
        ADAPTERS.put(float[].class, new TypeAdapter() {
            @Override
            public void write(Object value, JsonWriter writer) {
                writer.writeNotNull(value != null);
                if (value == null) {
                    return;
                }
                float[] values = (float[]) value;
                writer.writeInt(values.length);
                for (float v : values) {
                    writer.writeFloat(v);
                }
            }

            @Override
            public Object read(JsonReader reader) {
                if (!reader.readNotNull()) {
                    return null;
                }
                float[] values = new float[reader.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = reader.readFloat();
                }
                return values;
            }
        });
    }

    private TypeAdapterFactory() {
    }

    public static TypeAdapter getAdapter(app.geo.layer.core.runtime.base.arrays.ArrayElementType type) {
        return getAdapter(type.getUnderlyingClass());
    }

    /**
     * The lookup matches the exact class with no fallback to supertypes, and an unregistered token
     * raises IllegalArgumentException.
     */
    public static TypeAdapter getAdapter(Class<?> token) {
        TypeAdapter adapter = ADAPTERS.get(token);
        if (adapter == null) {
            throw new IllegalArgumentException("No adapter for " + token.getName());
        }
        return adapter;
    }
}
