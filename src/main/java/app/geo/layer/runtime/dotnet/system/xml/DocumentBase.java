package app.geo.layer.runtime.dotnet.system.xml;

/**
 * An XML document: the owner of its nodes, with its first and last child.
 */
public abstract class DocumentBase {
    public abstract XmlNode firstChild();

    public abstract XmlNode lastChild();
}
