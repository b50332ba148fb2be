package app.geo.layer.runtime.dotnet.system.text;

/**
 * Describes the runtime type of objects.
 */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static TypeInfo getType(Object value) {
        return new TypeInfo(value.getClass());
    }

    /** The runtime type of an object. */
    public static final class TypeInfo {
        private final Class<?> type;

        TypeInfo(Class<?> type) {
            this.type = type;
        }

        /** The type's name with its package. */
        public String getFullName() {
            return type.getName();
        }
    }
}
