package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A cursor placed on one node of a document.
 */
public abstract class NodeNavigator {
}
