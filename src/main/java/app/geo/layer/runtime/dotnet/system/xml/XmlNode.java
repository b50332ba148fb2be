package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A node of an XML document, knowing the document that owns it.
 */
public abstract class XmlNode {
    private final DocumentBase document;

    XmlNode(DocumentBase document) {
        this.document = document;
    }

    public DocumentBase ownerDocument() {
        return document;
    }

    public abstract XmlNode nextSibling();

    public abstract XmlNode previousSibling();
}
