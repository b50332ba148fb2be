package app.geo.layer.core.runtime.base.arrays;

import java.lang.reflect.Modifier;

/** A runtime type: the class it stands for, and what the library asks of it. */
public class ArrayElementType {
    private final Class<?> type;

    public ArrayElementType(Class<?> type) {
        this.type = type;
    }

    public Class<?> getUnderlyingClass() {
        return type;
    }

    /** True for a concrete class with a no-argument constructor. */
    public boolean isInstantiable() {
        if (type.isInterface() || type.isArray() || type.isPrimitive() || Modifier.isAbstract(type.getModifiers())) {
            return false;
        }
        try {
            type.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public ArrayElementType[] getInterfaces() {
        Class<?>[] interfaces = type.getInterfaces();
        ArrayElementType[] result = new ArrayElementType[interfaces.length];
        for (int i = 0; i < interfaces.length; i++) {
            result[i] = new ArrayElementType(interfaces[i]);
        }
        return result;
    }

    /** The element type of an array type. */
    public ArrayElementType getElementType() {
        return new ArrayElementType(type.getComponentType());
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isPrimitive() {
        return type.isPrimitive();
    }

    public boolean isSameType(ArrayElementType other) {
        return other != null && other.type == type;
    }

    public String typeName() {
        return type.getName();
    }

    public Class<?> getRawType() {
        return type;
    }
}
