package app.geo.layer.runtime.dotnet.system.xml;

/**
 * An XML name: a local name in a namespace. Two are equal when both parts are.
 */
public final class QualifiedName {
    private final String name;
    private final String namespace;

    public QualifiedName(String name, String namespace) {
        this.name = name == null ? "" : name;
        this.namespace = namespace == null ? "" : namespace;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QualifiedName)) {
            return false;
        }
        QualifiedName other = (QualifiedName) obj;
        return name.equals(other.name) && namespace.equals(other.namespace);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + namespace.hashCode();
    }

}
