package app.geo.layer.runtime.dotnet.system.xml;

/**
 * An entry that carries a value.
 */
interface ValueNode {
    Object getValue();
}
