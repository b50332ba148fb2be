/*
 * Implements the tree behavior shared by the XML node classes: parent links, child insertion and
 * removal, text gathering, and lookups of inherited xml:lang, xml:space, base URI and namespace
 * bindings. The children of a ParentNode are kept as a singly linked ring of LinkedNode entries.
 * The parent stores only the last child, whose nextSibling is the first child, and getFirstChild,
 * insertChildInternal and detachChild all depend on that ring. The public insertBefore,
 * appendChild and removeChild calls take the checked path, which validates node types, read-only
 * state, owner document and cycles, and reports each change to the owner DocumentImpl through its
 * fire methods. Inherited values are found by walking parent links upward, and an attribute hops
 * to its owner element.
 */
package app.geo.layer.runtime.platform.base.xml;

import java.util.HashSet;
import java.util.Iterator;
import lib.shared.runtime.port.platform.system.NodeInfo;
import lib.shared.runtime.port.platform.internal.SpaceLookup;
import lib.shared.runtime.port.platform.system.collections.Node;
import lib.shared.runtime.port.platform.system.collections.PdfItem;
import lib.shared.runtime.port.platform.system.collections.PdfList;
import app.geo.layer.runtime.lang.system.PdfException;
import lib.shared.runtime.port.platform.system.DomException;
import lib.shared.runtime.port.platform.system.NullNodeException;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.ArrayBase;
import lib.shared.runtime.port.platform.system.StringUtil;
import lib.shared.runtime.port.platform.system.NodeIdentity;
import lib.shared.runtime.port.platform.system.io.StringSink;
import lib.shared.runtime.port.platform.system.text.TextBuffer;

/**
 * Subclasses supply the node type, the names, cloning and visitor dispatch. Nodes that can hold
 * children must also implement ParentNode, because the child code casts this to ParentNode.
 */
public abstract class NodeBase implements Node, NodeInfo {
	/**
	 * All nodes that cannot hold children return this one empty list, so no per-node list is
	 * allocated for them.
	 */
	private static EmptyNodeList emptyList = new EmptyNodeList((byte)0);
	
	/**
	 * Classifies xml:space values and reserved prefixes. getXmlSpace and lookupNamespaceUri branch
	 * on the small integer it returns.
	 */
	private static final SpaceLookup spaceLookup = new SpaceLookup("preserve", "default", "xml", 
			"xmlns", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2000/xmlns/");
	
	/**
	 * Created on first call to getChildNodes and cached after that.
	 */
	private ChildNodesView childNodesView;
	private NodeBase parentNode;
	/**
	 * Fixed at construction. For a document node the checked paths use the node itself instead of
	 * this field.
	 */
	private DocumentImpl ownerDocument;
	
	NodeBase(DocumentImpl document) {
		ownerDocument = document;
	}
	
	/**
	 * Visits the children in order and appends the value of each node of type 3, 4, 13 or 14, then
	 * recurses into every child, so descendants are gathered depth-first. The one-element array
	 * lets all recursive calls share one buffer, which is created only on the first match, so
	 * tb[0] stays null when nothing matched.
	 */
	private void collectText(TextBuffer[] tb) {
		for (NodeBase l = getFirstChild(); l != null; l = l.getNextSibling()) {
			int nodeType = l.getNodeType();
			if (nodeType == 3 || nodeType == 4 || nodeType == 13 ||
					nodeType == 14) {
				if (tb[0] == null) {
					tb[0] = new TextBuffer();
				}
				
				tb[0].append(l.getNodeValue());
			}
			
			l.collectText(tb);
		}
	}
	
	/**
	 * Unlinks oldChild from this node's child ring. With safe set, it also fires the owner
	 * document's events and rejects parents of the wrong type or parents that are read-only. A
	 * null child throws NullNodeException, and a child of another parent throws PdfException.
	 */
	private NodeBase detachChild(NodeBase oldChild, boolean safe) {
		DocumentImpl ownerDoc;
		if (oldChild == null) {
			throw new NullNodeException();
		}
		if (getNodeType() == 9) {
			ownerDoc = (DocumentImpl)this;
		} else {
			ownerDoc = getOwnerDocument();
		}
		
		if (oldChild.getParentNode() != this) {
			throw new PdfException("The node to be removed is " + 
				"not a child of this node.");
		} else {
			if (safe) {
			ownerDoc.fireNodeReplaced(oldChild, oldChild.getParentNode());
		}
		
		if (safe) {
			if (getNodeType() != 2 && getNodeType() != 1 && 
					getNodeType() != 9 && getNodeType() != 11) {
				throw new PdfException(StringUtil.format(
					 "This {0} node cannot remove its child.", getNodeType()));
			}
			
			if (isReadOnly()) {
				throw new PdfException(StringUtil.format(
					"This {0} node is read only.", getNodeType()));
			}
		}
		
		LinkedNode lastChildLink;
		// If the last link points to itself and is oldChild, it is the only child, so clearing the
		// last link empties the ring.
		ParentNode lparent = (ParentNode)this;
		if (NodeIdentity.isSame(lparent.getLastChildLink(), lparent.
				getLastChildLink().nextSibling) && NodeIdentity.isSame(
					lparent.getLastChildLink(), oldChild)) {
			lparent.setLastChildLink(null);
		} else {
			LinkedNode lchild = (LinkedNode)oldChild;
			LinkedNode lastChildLink2 = lparent.getLastChildLink();
			// Holds the first child. The next steps use it to tell whether the removed node was
			// the last one.
			lastChildLink = (LinkedNode)getFirstChild();
			
			// Walks from the last link until the next node is oldChild or the walk would wrap back
			// to the last link. It always stops on oldChild's predecessor, or on the last link's
			// predecessor if oldChild is not found.
			for (; !NodeIdentity.isSame(lastChildLink2.nextSibling, 
				lparent.getLastChildLink()) && !NodeIdentity.isSame
				(lastChildLink2.nextSibling, lchild); lastChildLink2 = lastChildLink2
					.nextSibling) {	
			}
			
			// Ring A,B,C with C last: removing C stops at B, sets B.next to A, and because C.next
			// was the first child A, B becomes the last link. Removing A stops at C, which is
			// already last, and sets C.next to B.
			if (NodeIdentity.isSame(lastChildLink2.nextSibling, lchild)) {
				lastChildLink2.nextSibling = lchild.nextSibling;
				if (lchild.nextSibling == lastChildLink) {
					lparent.setLastChildLink(lastChildLink2);
				}
				
				lchild.nextSibling = null;
			} else {
				throw new PdfException();
			}
		}
			
		if (safe) {
			ownerDoc.fireNodeInserted(oldChild, oldChild.getParentNode());
		}
		
		// The parent link is cleared only after unlinking, so the safe-path events above still see
		// the old parent.
		oldChild.parentNode = null;
		return oldChild;
	  }
	}
	
	private boolean isAncestor(NodeBase node) {
		for (NodeBase i = getParentNode(); i != null; i = i.getParentNode()) {
			if (i == node) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the value of this node's own xml:lang attribute if it has one. Otherwise it asks the
	 * parent, so the nearest ancestor's value wins, and a node with no parent yields the empty
	 * string.
	 */
	String getLang() {
		if (getAttributes() != null) {
			for (int i = 0; i < getAttributes().size(); ++i) {
				AttributeImpl attr = getAttributes().item(i);
				if ("xml:lang".equals(attr.getName())) {
					return attr.getNodeValue();
				}
			}
		}

		if (getParentNode() != null) {
			return getParentNode().getLang();
		} else {
			getOwnerDocument();
		}

		return StringUtil.EMPTY;
	}

	/**
	 * A null reference child makes insertChildInternal append at the end of the ring.
	 */
	public NodeBase appendChild(NodeBase newChild) {
		return insertBefore(newChild, null);
	}
	
	/**
	 * The safe flag turns on all validation. The notify flag turns on the owner-document events
	 * sent before and after linking. Returns the inserted node, or for a type 11 node the first of
	 * its moved children.
	 */
	final NodeBase insertChildInternal(NodeBase newChild, 
			NodeBase refChild, boolean safe, boolean notify) {
		ParentNode lparent;
		if (safe) {
			DocumentImpl ownerDoc;
			if (getNodeType() == 9) {
				ownerDoc = (DocumentImpl)this;
			} else {
				ownerDoc = getOwnerDocument();
			}

			if (getNodeType() != 1 && getNodeType() != 2 && getNodeType()
				!= 9 && getNodeType() != 11) {
				throw new DomException(StringUtil.format("Node cannot be " + 
					"appended to current node {0}.", getNodeType()));
			}
	
			// A type 1 parent rejects the listed child types. A type 2 parent accepts only
			// children of type 3 or 5.
			switch (getNodeType()) {
				case 1:
					switch (newChild.getNodeType()) {
						
						case 2:
						case 6:
						case 9:
						case 10:
						case 12:
						case 17:
							throw new DomException("Cannot insert specified " +
								"type of node as a child of this node.");
					}
					break;
				case 2:
					if (newChild.getNodeType() != 3 && 
							newChild.getNodeType() != 5) {
						throw new DomException(StringUtil.format(
							"Cannot insert specified type of node " + 
							"{0} as a child of this node {1}.", 
							newChild.getNodeType(), getNodeType()));
					}
					break;
			}
			
			if (isReadOnly()) {
				throw new DomException("The node is readonly.");
			}

			if (newChild.getOwnerDocument() != ownerDoc) {
				throw new PdfException("Can't append a node created by " + 
					"another document.");
			}

			if (refChild != null && refChild.getParentNode() != this) {
				throw new PdfException("The reference node is not a " + 
					"child of this node.");
			}
	
			// A document that already has a first element accepts no other ElementImpl as a child.
			// Re-inserting that same element is allowed.
			if (this == ownerDoc && ownerDoc.getFirstElement() != null &&
					(newChild instanceof ElementImpl) && newChild != ownerDoc.
					getFirstElement()) {
				throw new DuplicateRootException(
					"multiple document element not allowed.");
			}

			// isAncestor(newChild) asks whether newChild sits above this node, so inserting it
			// here would make it its own descendant.
			if (newChild == this || isAncestor(newChild)) {
				throw new PdfException("Cannot insert a node or " +
					"any ancestor of that node as a child of itself.");
			}
		}

		// Inserting a node before itself is a no-op and skips detaching and events.
		if (newChild == refChild) {
			return newChild;
		}
		
		DocumentImpl ownerDoc;
		lparent = (ParentNode)this;
		if (getNodeType() == 9) {
			ownerDoc = (DocumentImpl)this;
		} else {
			ownerDoc = getOwnerDocument();
		}
		
		if (notify) {
			ownerDoc.fireNodeRemoved(newChild, this);
		}
		
		// Detaching first means a node already under this parent is moved, not linked twice. It
		// also keeps the ring of its old parent intact.
		if (newChild.getParentNode() != null) {
			newChild.getParentNode().detachChild(newChild, safe);
		}
		
		LinkedNode lnewChild;
		switch (newChild.getNodeType()) {
		// A type 11 node is not linked itself. Each insertBefore call detaches its current first
		// child, so the loop ends when it is empty, and an empty one returns null.
		case 11:
			NodeBase firstInserted = null;
			while (newChild.getFirstChild() != null) {
				NodeBase node = insertBefore(newChild.getFirstChild(), refChild);
				if (firstInserted == null) {
					firstInserted = node;
				}
			}
			
			return firstInserted;
		
		default:
			lnewChild = (LinkedNode)newChild;
			((NodeBase)lnewChild).parentNode = this;
			LinkedNode nextSibling;
			// Append to A,B with B last and B.next A: nextSibling becomes A, B.next becomes C, C
			// becomes the last link, and C.next is set to A below, which closes the ring.
			if (refChild == null) {
				if (lparent.getLastChildLink() != null) {
					nextSibling = (LinkedNode)getFirstChild();
					lparent.getLastChildLink().nextSibling = lnewChild;
					lparent.setLastChildLink(lnewChild);
				} else {
					// With no children, the new node becomes the last link and points to itself,
					// making a ring of one.
					lparent.setLastChildLink(lnewChild);
					nextSibling = lnewChild;
					lnewChild = lparent.getLastChildLink();
				}
			} else {
				LinkedNode prevSibling;
				NodeBase sibling = refChild.getPreviousSibling();
				if (sibling instanceof LinkedNode) {
					prevSibling = (LinkedNode)sibling;
				} else {
					prevSibling = null;
				}

				// A null previous sibling means refChild is first. The last link's next is the
				// first child, so linking after the last link places the new node before the first
				// child. The last link never changes here, because the new node is never last.
				LinkedNode nlchild = prevSibling != null ? prevSibling : lparent.getLastChildLink();
				
				if (refChild instanceof LinkedNode) {
					LinkedNode lrefChild = (LinkedNode)refChild;
					nextSibling = lrefChild;
					nlchild.nextSibling = lnewChild;
				} else {
					nextSibling = null;
					nlchild.nextSibling = lnewChild;
				}
			}
			
			lnewChild.nextSibling = nextSibling;
			// Entity references are expanded only after they are linked into the tree.
			if (newChild.getNodeType() == 5) {
				EntityReferenceImpl entRef = (EntityReferenceImpl)newChild;
				entRef.expand();
			}
			
			if (notify) {
				ownerDoc.fireNodeAdded(newChild, newChild.getParentNode());
			}
			
			return newChild;
		}
	}
	
	public abstract int getNodeType();
	
	public NodeBase getNextSibling() {
		return null;
	}
	
	String getBaseUri() {
		return getParentBaseUri();
	}
	
	public String getLocalName() {
		return StringUtil.EMPTY;
	}
	
	/**
	 * Nodes of type 3, 4, 13 or 14 return their own value. A lone child of type 8 or 7 yields the
	 * empty string, and any other lone child is asked directly. Two or more children are gathered
	 * by collectText, and nothing matching gives the empty string.
	 */
	public String getTextContent() {
		int nodeType;
		nodeType = getNodeType();
		if (nodeType == 3 || nodeType == 4 || nodeType == 13 || nodeType == 14) {
			return getNodeValue();
		} else if (getFirstChild() == null) {
			return StringUtil.EMPTY;
		} else if (getFirstChild() == getLastChild()) {
			if (getFirstChild().getNodeType() == 8 || 
					getFirstChild().getNodeType() == 7) {
				return StringUtil.EMPTY;
			} else {
				return getFirstChild().getTextContent();
			}
		} else {
			TextBuffer[] tb = new TextBuffer[1];
			collectText(tb);
			TextBuffer buf = tb[0];
			if (buf == null) {
				return StringUtil.EMPTY;
			} else {
				return buf.toString();
			}
		}
	}
	
	public String getNamespaceUri() {
		return StringUtil.EMPTY;
	}
	
	/**
	 * Scans this node's attributes for xml:space. Lookup result 1 returns 1, result 0 returns 2,
	 * and any other value stops the scan. Without a decisive attribute, the parent decides, and at
	 * the top the owner document decides.
	 */
	int getXmlSpace() {
		if (getAttributes() != null) {
			attributes:
			for (int i = 0; i < getAttributes().size(); ++i) {
				AttributeImpl attr = getAttributes().item(i);
				if ("xml:space".equals(attr.getName())) {
					switch (spaceLookup.lookup(attr.getNodeValue())) {
						default:
							break attributes;
						case 1:
							return 1;
						case 0:
							return 2;
					}
				}
			}
		}

		if (getParentNode() != null) {
			return getParentNode().getXmlSpace();
		} else {
			return getOwnerDocument().getXmlSpace();
		}
	}
	
	/**
	 * Preorder depth-first search over descendants of type 1 only. Nodes of other types are
	 * neither added nor descended into. When collectAll is set, the name is ignored.
	 */
	final void collectByName(String name, boolean collectAll, PdfList collector) {
		for (NodeBase n = getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == 1) {
				if (collectAll || StringUtil.equal(n.getName(), name)) {
					collector.add(n);
				}
				n.collectByName(name, collectAll, collector);
			}
		}
	}
	
	public void removeAllChildren() {
		if (getAttributes() != null) {
			getAttributes().clear();
		}
			
		NodeBase node;
		// The next sibling is read before removeChild, because detachChild clears the removed
		// node's nextSibling.
		for (NodeBase child = getFirstChild(); child != null; child = node) {
			node = child.getNextSibling();
			removeChild(child);
		}
	}

	/**
	 * The last link itself is the last child. It is null for nodes that are not a ParentNode and
	 * for empty parents.
	 */
	public NodeBase getLastChild() {
		ParentNode parent;
		
		NodeBase nodeBase;
		if (this instanceof ParentNode) {
			parent = (ParentNode)this;
		} else {
			parent = null;
		}
		
		if (parent == null) {
			nodeBase = null;
		} else {
			nodeBase = parent.getLastChildLink();
		}
		
		return nodeBase;
	}

	public AttributeMap getAttributes() {
		return null;
	}	

	/**
	 * The cached view is built over the ParentNode, so it is created once per node and not rebuilt
	 * after later inserts or removals.
	 */
	public Doubles getChildNodes() {
		if (!(this instanceof ParentNode)) {
			return emptyList;
		} else {
			if (childNodesView == null) {
				childNodesView = new ChildNodesView((ParentNode)this);
			}
			
			return childNodesView;
		}
	}

	public abstract String getName();
	
	public DocumentImpl getOwnerDocument() {
		return ownerDocument;
	}

		
	public String getNodeValue() {
		return null;
	}

	public NodeBase getPreviousSibling() {
		return null;
	}

	public abstract void accept(NodeVisitor v);
	
	public NodeBase getParentNode() {
		return parentNode;
	}

	public abstract String getNodeName();

	/**
	 * Climbs to the root, going from an attribute to its owner element. Meeting a node of type 5
	 * or 6 anywhere on the way makes the node read-only. For example, a text node inside a type 5
	 * node is read-only, and a detached attribute stops at null and is not.
	 */
	public boolean isReadOnly() {
		NodeBase node = this;
		do {
			switch (node.getNodeType()) {
			
				case 2:
					node = ((AttributeImpl)node).getOwnerElement();
					break;
				case 5:
				case 6:
					return true;
				default:
					node = node.getParentNode();
					break;
			}
		} while (node != null);
		
		return false; 
	}
		
	@Override
	public PdfItem itemIterator() {
		return getChildNodes().itemIterator();
	}
	
	@Override
	public Iterator iterator() {
		return itemIterator();
	}
	
	/**
	 * This base version always throws DomException, naming the node's runtime type.
	 */
	int getXPathType() {
		throw new DomException(StringUtil.concat( 
				"Can not get XPath node type from ", NodeIdentity.getType(this).toString()));
	}
	
	public NodeBase insertBefore(NodeBase newChild, NodeBase refChild) {
		return insertChildInternal(newChild, refChild, true, true);
	}
	
	public NodeBase removeChild(NodeBase oldChild) {
		return detachChild(oldChild, true);
	}
	
	/**
	 * Appends at the end with every validation check skipped but the events still fired.
	 */
	final NodeBase insertChildUnchecked(NodeBase newChild, boolean safe) {
		return insertChildInternal(newChild, null, false, true);
	}
	
	/**
	 * A non-null last link means the ring holds at least one child.
	 */
	public boolean hasChildNodes() {
		return getLastChild() != null;
	}
	
	/**
	 * Compiles the expression with a walker rooted at this node. It applies the namespace map only
	 * when one is given and returns null when the evaluation yields no value.
	 */
	public NodeBase selectNode(String xpath, NamespaceMap nsmgr) {
		XPathFactory walker = getFactory();
		XPathExpression xpathExpr = walker.compile(xpath);

		if (nsmgr != null) {
			xpathExpr.setNamespaceContext(nsmgr);
		}

		CipherEngine result = walker.evaluate(xpathExpr);
		if (!result.hasValue()) {
			return null;
		} else {
			return ((NodeResult)result.getValue()).getNode();
		}
	}

	public abstract NodeBase cloneNode(boolean doClone);

	final ElementImpl getParentElement() {
		return (ElementImpl)parentNode;
	}
	
	/**
	 * Serializes this node and its subtree by running a StringVisitor into an in-memory sink.
	 */
	public String toXmlString() {
		StringSink ps = new StringSink();
		accept(new StringVisitor(ps));
		return ps.toString();
	}

	final void setParentNode(ElementImpl parentNode) {
		this.parentNode = parentNode;
	}

	/**
	 * Builds a map of the namespace declarations in scope, walking element ancestors from nearest
	 * to farthest.
	 */
	final NamespaceMap getNamespaceContext() {
		DocumentImpl ownerDoc;
		ElementImpl name2;
		if (this instanceof DocumentImpl) {
			ownerDoc = (DocumentImpl)this;
		} else {
			ownerDoc = getOwnerDocument();
		}
		
		NamespaceMap nsmgr = new NamespaceMap(ownerDoc.getStringPool());
		HashSet<String> bound = new HashSet<String>();
		// The walk starts at an attribute's owner element, at an element itself, or, for any other
		// node, at its parent if that parent is an ElementImpl.
		switch (getNodeType()) {
		
			case 2:
				name2 = ((AttributeImpl)this).getOwnerElement();
				break;
			default:
				NodeBase parentNode = getParentNode();
				if (parentNode instanceof ElementImpl) {
					name2 = (ElementImpl)parentNode;
				} else {
					name2 = null;
				}
				break;
			case 1:
				if (this instanceof ElementImpl) {
					name2 = (ElementImpl)this;
				} else {
					name2 = null;
				}
				break;
		}
		
		// The walk stops at the first ancestor that is not an ElementImpl, such as the document.
		for (; name2 != null; name2 = name2.getParentNode() instanceof ElementImpl ? 
				(ElementImpl)name2.getParentNode() : null) {
			for (int i = 0; i < name2.getAttributes().size(); ++i) {
				AttributeImpl attr = name2.getAttributes().item(i);
				String key;
				// Prefixed declarations are keyed by the attribute's node name, and the bare
				// default declaration is keyed by the empty string. An entry whose key already
				// maps to the same value is not stored again, and a key declared on a nearer
				// element keeps that binding.
				if ("xmlns".equals(attr.getLocalName())) {
					if (!bound.add(attr.getNodeName()) || StringUtil.equal(nsmgr.get(attr.getNodeName()), 
						attr.getNodeValue())) {	
						continue;
					}

					key = attr.getNodeName();
				} else if ("xmlns".equals(attr.getName())) {
					if (!bound.add(StringUtil.EMPTY) || StringUtil.equal(nsmgr.get(StringUtil.EMPTY), attr.getNodeValue())) {	
						continue;
					}

					key = StringUtil.EMPTY;
				} else {
					continue;
				}
				nsmgr.put(key, attr.getNodeValue());
			}
		}

		return nsmgr;
	}
	
	public void setNodeValue(String value) {
		throw new DomException("This node does not have a value");
	}
	
	public NodeBase getFirstChild() {
		LinkedNode lparent;
		
		if (this instanceof ParentNode) {
			lparent = ((ParentNode)this).getLastChildLink();
		} else {
			lparent = null;
		}
		
		// Children form a ring: the last child links back to the first.
		if (lparent != null) {
			return lparent.nextSibling;
		} else {
			return null;
		}
	}

	/**
	 * Each call creates a new walker rooted at this node.
	 */
	public XPathFactory getFactory() {
		getOwnerDocument();
		return DocumentImpl.createWalker(this);
	}
	
	/**
	 * getBaseUri defaults to this method, so the base URI climbs through parents until some
	 * subclass supplies one. A parentless node returns the empty string.
	 */
	public String getParentBaseUri() {
		if (getParentNode() != null) {
			return getParentNode().getBaseUri();
		} else {
			return StringUtil.EMPTY;
		}
	}
	
	/**
	 * Resolves a prefix to a namespace URI. The two reserved prefixes return their fixed URIs, and
	 * other prefixes are searched upward from the nearest element. A null prefix throws, and an
	 * unbound prefix returns the empty string.
	 */
	public String lookupNamespaceUri(String prefix) {
		if (prefix == null) {
			throw new NullArgumentException("prefix");
		}
		
		switch (spaceLookup.lookup(prefix)) {

			case 2:
				return "http://www.w3.org/XML/1998/namespace";
			case 3:
				return "http://www.w3.org/2000/xmlns/";
			default:
				NodeBase nsNode;
				// An attribute searches from its owner element, and a detached attribute returns
				// the empty string. An element searches from itself, and any other node searches
				// from its parent.
				switch (getNodeType()) {
					
					case 2:
						nsNode = ((AttributeImpl)this).getOwnerElement();
						if (nsNode == null) {
							return StringUtil.EMPTY;
						}

						break;
					default:
						nsNode = getParentNode();
						break;
					case 1:
						nsNode = this;
						break;
				}

				for (; nsNode != null; nsNode = nsNode.getParentNode()) {
					if (StringUtil.equal(nsNode.getLocalName(), prefix)) {
						return nsNode.getNamespaceUri();
					}

					if (nsNode.getNodeType() != 1 || !((ElementImpl)nsNode).hasAttributes()) {
						continue;
					}

					int d = nsNode.getAttributes().size();

					for (int i = 0; i < d; ++i) {
						AttributeImpl attr = nsNode.getAttributes().item(i);
						// Matches a prefixed declaration whose node name equals the prefix, or,
						// when the prefix is empty, a default declaration named exactly xmlns. The
						// nearest matching ancestor wins.
						if ((StringUtil.equal(prefix, attr.getNodeName()) && 
							"xmlns".equals(attr.getLocalName())) || 
								("xmlns".equals(attr.getName()) && StringUtil.equal(prefix, StringUtil.EMPTY))) {
							return attr.getNodeValue();
						}
					}
				}

				return StringUtil.EMPTY;
		}
	}
	
	/**
	 * Shared empty child list. Its count is zero, its iterator has no items, and item returns null
	 * for any index.
	 */
	static final class EmptyNodeList extends Doubles {
		private static PdfItem emptyIterator;
		
		static {
			// The zero-length iterator is built once and returned by every call to itemIterator.
			emptyIterator = ArrayBase.asArray(
				new Object[0]).itemIterator();
		}
		
		EmptyNodeList(byte val) {
			this();
		}
		
	    private EmptyNodeList() {
	    }
	    
	    @Override
	    public final int getCount() {
			return 0;
		}

		@Override
    	public final PdfItem itemIterator() {
    		return emptyIterator;
    	}
		
		@Override
		public final Iterator iterator() {
			return itemIterator();
		}
		
		@Override
		public final NodeBase item(int index) {
			return null;
		}
	}
}
