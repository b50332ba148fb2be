package app.geo.layer.runtime.lang.system;

import java.lang.reflect.Method;

/**
 * An object that can be copied; by default cloneInstance gives the copy made by the object's own
 * clone method.
 */
public interface CloneSupport {
    default Object cloneInstance() {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method clone = type.getDeclaredMethod("clone");
                clone.setAccessible(true);
                return clone.invoke(this);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new NotImplementedException(e.getMessage());
            }
        }
        throw new NotImplementedException();
    }
}
