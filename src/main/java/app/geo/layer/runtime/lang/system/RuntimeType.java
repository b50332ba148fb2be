package app.geo.layer.runtime.lang.system;

/**
 * A type of the runtime, standing for a Java class.
 */
public final class RuntimeType {
    private final Class<?> javaClass;

    public RuntimeType(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }

    public boolean isSame(RuntimeType other) {
        return other != null && other.javaClass == javaClass;
    }

    public String getFullName() {
        return javaClass.getName();
    }
}
