package app.geo.layer.runtime.dotnet.system.xml;

/**
 * The owner a value holder belongs to.
 */
interface ValueContext {
}
