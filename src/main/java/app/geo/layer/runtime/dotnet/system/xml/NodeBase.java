/*
 * Gives nodes sibling navigation among their owner document's children, which form a singly linked
 * chain through nextNode.
 */
package app.geo.layer.runtime.dotnet.system.xml;

public abstract class NodeBase extends XmlNode {

    @Override
    public XmlNode nextSibling() {
        // With no owner document, or as its last child, there is no next sibling whatever nextNode
        // holds.
        if (ownerDocument() == null || ownerDocument().lastChild() == this) {
            return null;
        }
        return nextNode;
    }

    @Override
    public XmlNode previousSibling() {
        // With only forward links, the previous sibling is found by walking from the first child;
        // the first child itself gives null.
        if (ownerDocument() != null) {
            XmlNode curNode = ownerDocument().firstChild();
            if (curNode != this) {
                do {
                    if (curNode.nextSibling() == this) {
                        return curNode;
                    }
                    curNode = curNode.nextSibling();
                } while (curNode != null);
            }
        }
        return null;
    }

    NodeBase(DocumentBase document) {
        super(document);
    }

    NodeBase nextNode;
}
