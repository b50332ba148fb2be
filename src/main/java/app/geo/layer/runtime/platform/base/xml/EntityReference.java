/*
 * Models a DOM entity reference node whose name is validated and then interned in the owning
 * document's name pool. The node has no value of its own: its children are filled lazily by
 * populateChildren from the matching entity declaration in the document type, and its base URI is
 * derived from that declaration. Serialising it writes "&name;" rather than its expanded children,
 * and it reports itself as read-only.
 */
package app.geo.layer.runtime.platform.base.xml;

import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.platform.base.UriReference;
import app.geo.layer.runtime.platform.base.UriSyntaxException;

public class EntityReference extends ParentNode implements ChildNode {
    private ParentNode parent;
    private String entityName;

    protected EntityReference(String str, DocumentImpl document) {
        super(document);
        NameChecker.checkName(str);
        this.entityName = document.getNamePool().intern(str);
    }

    /**
     * Returns null when there is no doctype, no entity map, or the named item is not an
     * EntityImpl, so callers must handle a missing declaration.
     */
    private EntityImpl findEntityDecl() {
        DocumentTypeImpl documentType = getOwnerDocument().getDoctype();
        if (documentType == null) {
            return null;
        }
        if (documentType.getEntities() == null) {
            return null;
        }
        DomNode node = documentType.getEntities().getNamedItem(getName());
        return node instanceof EntityImpl ? (EntityImpl) node : null;
    }

    @Override
    public int getNodeType() {
        // 5 is the DOM node type code for an entity reference.
        return 5;
    }

    @Override
    final String getBaseUri() {
        EntityImpl findEntityDecl = findEntityDecl();
        // With no declaration the base URI is EMPTY, not null.
        if (findEntityDecl == null) {
            return StringFormatter.EMPTY;
        }
        // The declaration's system id is resolved against its base location only when both are
        // non-empty. With a system id alone, it is returned unresolved. Without a system id, the
        // base location is returned as is, which may be null.
        if (findEntityDecl.getSystemId() != null && findEntityDecl.getSystemId().length() != 0) {
            if (findEntityDecl.getBaseLocation() != null && findEntityDecl.getBaseLocation().length() != 0) {
                UriReference base = null;
                try {
                    // If the base location cannot be parsed, base stays null and the system id is
                    // resolved without it.
                    base = new UriReference(findEntityDecl.getBaseLocation());
                } catch (UriSyntaxException e) {
                    // an unparsable base leaves the system id unresolved against it
                }
                UriResolver resolver = getOwnerDocument().getUriResolver();
                if (resolver != null) {
                    // A document-level resolver, when set, takes precedence over plain
                    // UriReference resolution.
                    return resolver.resolve(base, findEntityDecl.getSystemId()).toString();
                }
                return new UriReference(base, findEntityDecl.getSystemId()).toString();
            }
            return findEntityDecl.getSystemId();
        }
        return findEntityDecl.getBaseLocation();
    }

    @Override
    public String getName() {
        return this.entityName;
    }

    @Override
    public void setParent(ParentNode node) {
        this.parent = node;
    }

    @Override
    public String getNodeValue() {
        return null;
    }

    @Override
    public void accept(NodeWriter writer) {
        writer.writeRaw("&");
        writer.writeName(getName());
        writer.writeRaw(";");
    }

    @Override
    public String getNodeName() {
        return this.entityName;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    final int getXPathType() {
        return 4;
    }

    @Override
    public DomNode cloneNode(boolean deep) {
        // The deep flag is ignored: the clone is a new reference with the same name, no children
        // and no parent.
        return new EntityReference(getName(), getOwnerDocument());
    }

    @Override
    public ParentNode getParent() {
        return this.parent;
    }

    // Fills the reference with copies of the declared entity's children, or an empty text node.
    final void populateChildren() {
        // Children are added only once, when the reference has none yet. Nothing is added when the
        // document has no doctype.
        if (getFirstChild() == null) {
            if (getOwnerDocument().getDoctype() != null) {
                DomNode findEntityDecl = findEntityDecl();
                if (findEntityDecl == null) {
                    // A declaration that cannot be found still yields one empty text node, so a
                    // reference inside a doctype is never left childless.
                    insertChildInternal(getOwnerDocument().newTextNode(StringFormatter.EMPTY), null, false, true);
                    return;
                }
                for (int i = 0; i < findEntityDecl.getChildNodes().getCount(); i++) {
                    // Each declared child is deep-cloned, so changes to the reference's children
                    // never reach the declaration.
                    insertChildInternal(findEntityDecl.getChildNodes().item(i).cloneNode(true), null, false, true);
                }
            }
        }
    }

    @Override
    public void setNodeValue(String str) {
        throw new DomException("entity reference cannot be set value.");
    }

    @Override
    public String getParentBaseUri() {
        return super.getParentBaseUri();
    }
}
