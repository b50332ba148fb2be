package app.geo.layer.runtime.dotnet.system.xml;

/**
 * An item of an XML schema.
 */
public abstract class SchemaObject {
}
