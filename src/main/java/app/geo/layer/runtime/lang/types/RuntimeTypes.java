package app.geo.layer.runtime.lang.types;

import app.geo.layer.runtime.lang.system.RuntimeType;

import java.lang.reflect.Array;

/**
 * The runtime types of Java classes and their default values.
 */
public final class RuntimeTypes {
    private RuntimeTypes() {
    }

    public static RuntimeType typeOf(Class<?> type) {
        return new RuntimeType(type);
    }

    /**
     * Zero or false for a primitive type, null for any other.
     */
    public static Object defaultValue(Class<?> type) {
        if (type == null || !type.isPrimitive() || type == void.class) {
            return null;
        }
        return Array.get(Array.newInstance(type, 1), 0);
    }
}
