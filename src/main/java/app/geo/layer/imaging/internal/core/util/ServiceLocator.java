package app.geo.layer.imaging.internal.core.util;

import app.geo.layer.imaging.internal.core.memory.SynchronizedMap;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.ArrayElementType;
import app.geo.layer.core.runtime.base.arrays.Objects2;

/**
 * Caches one instance per type; only types that can be instantiated get a
 * non-null instance.
 */
public final class ServiceLocator {
    private static SynchronizedMap<Class, Object> cache = new SynchronizedMap<>();

    public static boolean isInstanceOf(Object instance, Class type) {
        return Objects2.areEqual(instance, resolveInstance(type));
    }

    public static <T> T resolveInstance(Class type) {
        if (cache.containsKey(type)) {
            return (T) cache.lookup(type);
        }

        T instance = null;
        ArrayElementType elementType = TypeUtils.getType(type);
        if (elementType.isInstantiable()) {
            instance = (T) TypeUtils.createInstance(elementType.getUnderlyingClass());
        }

        cache.put(type, instance);
        return instance;
    }

    public static boolean containsMatch(ArrayElementType predicate, ArrayElementType targetMethod) {
        ArrayElementType[] methods = predicate.getInterfaces();
        for (ArrayElementType method : methods) {
            if (method.getUnderlyingClass() == targetMethod.getUnderlyingClass()) {
                return true;
            }
        }
        return false;
    }
}
