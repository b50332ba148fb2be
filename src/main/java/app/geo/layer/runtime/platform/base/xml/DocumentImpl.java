package app.geo.layer.runtime.platform.base.xml;

import java.util.Iterator;

import app.geo.layer.runtime.platform.generic.Event;
import app.geo.layer.runtime.platform.generic.StringCollection;
import app.geo.layer.runtime.platform.base.BadStateException;
import app.geo.layer.runtime.platform.base.Culture;
import app.geo.layer.runtime.platform.base.Enums;
import app.geo.layer.runtime.platform.base.InvalidOperationException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.platform.base.StringHelper;
import app.geo.layer.runtime.platform.base.collections.ObjectHashMap;
import app.geo.layer.runtime.platform.base.collections.PdfList;
import app.geo.layer.runtime.platform.base.io.DataBuffer;
import app.geo.layer.runtime.platform.base.io.TextReader;
import app.geo.layer.runtime.platform.base.text.Encoding;

public class DocumentImpl extends NodeBase implements Document {
	
	private static final StringCollection nodeTypeNames = new StringCollection(
		"attribute", "cdatasection", "comment", "document",	"documentfragment", "documenttype", 
		"element", "entityreference", "processinginstruction", "significantwhitespace", "text",
		"whitespace");

	NodeEventHandler mutationListener;
	private LinkedNode config; 
	private boolean parsing;
	NodeEventHandler changeListener; 
	NodeEventHandler insertionListener; 
	private NodeInfo textBuffer; 
	NodeEventHandler removalListener; 
	private Attr xmlnsAttr;
	NodeEventHandler characterListener; 
	NodeEventHandler replacementListener; 
	private String inputEncoding = StringHelper.EMPTY;
	private boolean includeComments = false; 
	private ObjectHashMap namedNodes = new ObjectHashMap(); 
	public final Event<NodeEventHandler> elementsView = new ElementsView(this); 
	public final Event<NodeEventHandler> attributesView = new AttributesView(this); 
	public final Event<NodeEventHandler> entitiesView = new EntitiesView(this); 
	public final Event<NodeEventHandler> notationsView = new NotationsView(this); 
	public final Event<NodeEventHandler> namesView = new NamesView(this); 
	public final Event<NodeEventHandler> tagsView = new TagsView(this); 
	
	private DomImplementation implementation; 
	private NameTable stringPool; 
	private NameRegistry nodeFactory; 
	private UriResolver userDataHandler; 
	
	private boolean overridesCreateElement;
	private boolean overridesCreateAttribute;

	public DocumentImpl() {
		this(null, null);
	}

	protected DocumentImpl(DomImplementation impl) {
		this(impl, null);
	}

	private DocumentImpl(DomImplementation impl, NameTable pool) {
		super(null);
		// A null impl gets a new DomImplementation. A null pool falls back to that
		// implementation's name table.
		this.implementation = impl == null ? new DomImplementation() : impl;
		if (pool == null)
			pool = implementation.nameTable;
		this.stringPool = pool;
		this.nodeFactory = new NameRegistry(pool);
		// Parsing readers are built over getStringPool(), so they share these preloaded names.
		this.stringPool.add("#text");
		this.stringPool.add("xml");
		this.stringPool.add("xmlns");
		this.stringPool.add("#entity");
		this.stringPool.add("#document-fragment");
		this.stringPool.add("#comment");
		this.stringPool.add("space");
		this.stringPool.add("id");
		this.stringPool.add("#whitespace");
		this.stringPool.add("http://www.w3.org/2000/xmlns/");
		this.stringPool.add("#cdata-section");
		this.stringPool.add("lang");
		this.stringPool.add("#document");
		this.stringPool.add("#significant-whitespace");

		// No resolver unless a caller sets one, so parsing fetches no external entity or DTD.
		this.userDataHandler = null;
		this.overridesCreateElement = true;
		this.overridesCreateAttribute = true;
		// The flags stay true unless a subclass declares its own createElement/createAttribute.
		if (!getClass().equals(DocumentImpl.class)) {
			try {
				this.overridesCreateElement = 
						getClass().getMethod("createElement", new Class[] { String.class, String.class, String.class })
						.getDeclaringClass().equals(DocumentImpl.class);
			} catch (NoSuchMethodException e) {
			} 
			try {
				this.overridesCreateAttribute =
						getClass().getMethod("createAttribute", new Class[] { String.class, String.class, String.class })
						.getDeclaringClass().equals(DocumentImpl.class);
			} catch (NoSuchMethodException e) {
			} 
		} 
	}

	/**
	 * Splits at the first colon only, so "a:b:c" gives prefix "a" and local "b:c". With no colon,
	 * the prefix is "" and the whole name is the local part. The one-element arrays act as out
	 * parameters.
	 */
	private static void splitQualifiedName(String qualifiedName, String[] prefix, String[] local) {
		try {
			int colon = StringHelper.indexOf(qualifiedName, ':');
			if (colon != -1) {
				prefix[0] = StringHelper.substring(qualifiedName, 0, colon);
				colon++;
				local[0] = StringHelper.substringFrom(qualifiedName, colon);
			} else {
				prefix[0] = "";
				local[0] = qualifiedName;
			} 
		} catch (NullPointerException e) {
			throw new InvalidOperationException(e.getMessage(), e);
		} 
	}

	/**
	 * Read state 0: the reader's node info is kept and read() is called once before a node is
	 * built. State 1: the node is built from the current position. Any other state returns null
	 * and consumes nothing.
	 */
	private NodeBase parseNode(XmlReader r) {
		DtdInfo named;
		int token = r.getReadState();
		LinkedNode node;
		switch (token) {
		case 0:
			if (r.getNodeInfo() != null)
			this.textBuffer = r.getNodeInfo();
			r.read();
			break;
		case 1:
			break;
		default:
			return null;
		}
		switch (r.getNodeType()) {
		case 0:
			return null;
		case 10:
			named = null;
			if (r instanceof DtdReader)
				named = ((DtdReader)r).getDtdParser().getDtdInfo(); 
			if (named != null) {
				node = new DocumentType(named, this);
				break;
			} 
			node = createDocumentType(r.getName(), r.getAttribute("PUBLIC"), r.getAttribute("SYSTEM"),
					r.getValue());
			break;
		case 1:
			// lookupPrefix is true only when the reader shares this document's name table.
			Element elem = createElementInternal(r.getPrefix(), r.getLocalName(), r.getNamespaceURI(),
					(r.getNameTable() == getStringPool()));
			node = elem;
			if (r.getNodeInfo() != null)
				this.textBuffer = r.getNodeInfo();
			elem.setEmpty(r.isEmptyElement());
			int index;
			for (index = 0; index < r.getAttributeCount(); index++) {
				r.moveToAttributeAt(index);
				elem.setAttributeNode(parseAttribute(r));
				r.moveToElement();
			} 
			r.moveToElement();
			index = r.getDepth();
			// Children are read while the reader is deeper than this element. A self-closing
			// element reads none, and the read() at the end then moves past it.
			if (!r.isEmptyElement()) {
				r.read();
				while (r.getDepth() > index) {
					NodeBase child = parseNode(r);
					// Whitespace nodes (type 13) are dropped unless includeComments is set. The
					// same filter applies at the top level in parseFromReader.
					if (this.includeComments || 
							child.getNodeType() != 13)
						node.addChild(child, false);
				}
			}
			break;
		// An attribute returns early, without the final read(), and the reader is put back on that
		// attribute. The caller keeps its place among the element's attributes.
		case 2:
			String localName = r.getLocalName();
			String namespaceURI = r.getNamespaceURI();
			Attr attr = parseAttribute(r);
			r.moveToAttribute(localName, namespaceURI);
			return attr;
		case 7:
			node = createProcessingInstruction(r.getName(), r.getValue());
			break;
		case 3:
			node = createTextNode(r.getValue());
			break;
		case 13:
			node = createWhitespace(r.getValue());
			break;
		case 8:
			node = createCdataSection(r.getValue());
			break;
		case 4:
			node = createEntityNode(r.getValue());
			break;
		case 14:
			node = createSignificantWhitespace(r.getValue());
			break;
		case 17:
			String empty = StringHelper.EMPTY;
			// createXmlDeclaration accepts an empty encoding and standalone. The reader's text is
			// then set as the declaration's value.
			node = createXmlDeclaration("1.0", empty, empty);
			node.setValue(r.getValue());
			break;
		case 5:
			// Only while parsing, and only when the doctype declares at least one entity, is an
			// unknown name rejected. With no declared entities, any name is accepted.
			if (this.parsing && 
					getDoctype() != null && 
					getDoctype().getEntities().size() > 0 && 
					getDoctype().getEntities().get(r.getName()) == null)
				throw new DomException(
 						"Reference to undeclared entity was found.");
			node = createEntityReference(r.getName());
			if (r.canResolveEntity()) {
				r.resolveEntity();
				r.read();
				// Resolved content is read until an end-entity node (type 16), or until readNode
				// returns null.
				while (r.getNodeType() != 16) {
					NodeBase child = readNode(r);
					if (child == null)
						break;
					node.insertChild(child, null, false, false);
				} 
			} 
			break;
		case 6:
		case 9:
		case 11:
		case 12:
		default:
			throw new InvalidOperationException(StringHelper.concat("Unexpected node type ",
					Enums.getName(NodeType.class, 
					r.getNodeType()), "."));
		} 
		// Every case that breaks out of the switch advances the reader past the node it built.
		r.read();
		return node;
	}
	
	private Encoding getDeclarationEncoding() {
		NodeBase first = getFirstChild();
		XmlDeclaration declaration = (first instanceof XmlDeclaration) ? (XmlDeclaration)first : null;
		// Only an XmlDeclaration as the very first child counts. An empty encoding gives null.
		if (declaration != null)
			if (!"".equals(declaration.getEncoding()))
				return Encoding.getEncoding(declaration.getEncoding());
		return null;
	}

	private Attr parseAttribute(XmlReader r) {
		Attr attr;
		if (r.getNodeType() == 1) {
			r.moveToFirstAttribute();
		} else if (r.getNodeType() != 2) {
			LineInfo lineInfo;
			throw new BadStateException(
					(lineInfo = r instanceof LineInfo ? (LineInfo)r : null) != null ? StringHelper.format(
							Culture.Current.getFormatProvider(),
							"{0} Line number = {1}, Inline position = {2}.",
							"bad position to read attribute.",
							Integer.valueOf(lineInfo.getLineNumber()),
							Integer.valueOf(lineInfo.getLinePosition()))
					: "bad position to read attribute.");
		} 
		attr = createAttributeNode(r.getPrefix(), r.getLocalName(),	r.getNamespaceURI());
		if (r.getNodeInfo() != null)
			this.textBuffer = r.getNodeInfo();
		// isDefault is read before readAttributes, because readAttributes moves the reader through
		// the value nodes.
		boolean specified = r.isDefault();
		readAttributes(r, attr);
		if (specified)
			attr.defaulted = true;
		return attr;
	}

	protected static NodeNavigator newFactory(NodeBase information) {
		return new NavigatorFactory(information).create();
	}
	
	@Override
	final String getLang() {
		return StringHelper.EMPTY;
	}
	
	/// <summary>
	/// Creates and returns a <see cref="TextNode"/> with the given text.
	/// </summary>
	public TextNode createTextNode(String text) {
		return new TextNode(text, this);
	}

	@Override
	public int getNodeType() {
		return 9;
	}
	
	final Attr getXmlNsAttribute() {
		// Created on first use and cached, so every call returns the same Attr.
		if (this.xmlnsAttr == null) {
			this.xmlnsAttr = createAttributeNode("xmlns", "xml",
					"http://www.w3.org/2000/xmlns/");
			this.xmlnsAttr.setValue(
					"http://www.w3.org/XML/1998/namespace");
		} 
		return this.xmlnsAttr;
	}
	
	/// <summary>
	/// Returns the elements with the given name; "*" selects every element.
	/// </summary>
	public Doubles getElementsByTagName(String qualifiedName) {
		PdfList result = new PdfList();
		collectByName(qualifiedName, "*".equals(qualifiedName), result);
		return new ArrayNodeList(result);
	}
	
	final void setDocumentUri(String documentUri) {
		this.namedNodes.remove(documentUri);
	}
	
	final void fireNodeInserted(NodeBase cur, NodeBase parent) {
		// The listener is copied to a local once, so a concurrent reset to null between the check
		// and the call cannot cause a NullPointerException. The other fire methods follow the same
		// pattern.
		NodeEventHandler listener = this.insertionListener;
		if (listener != null)
			listener.invoke(cur, new NodeEventArgs(cur, parent, null,
					null, null, 1));
	} 
	
	/// <summary>
	/// Creates and returns an <see cref="Element"/>. Unless a subclass declares its own
	/// createElement, the element is built here with lookupPrefix passed on.
	/// </summary>
	/// <exception cref="PdfException">
	/// local name is <c>null</c> or an empty string</exception>
	final Element createElementInternal(
		String prefix, String localName, String namespaceURI,
		boolean lookupPrefix) {
		// Null and "" local names are rejected, and a null prefix or namespace becomes "". When
		// the flag is false, creation goes through createElementNoCheck, which always passes
		// lookupPrefix as false.
		if (localName == null || StringHelper.areEqual(localName, StringHelper.EMPTY))
			throw new PdfException(
					"The local name for elements or attributes cannot be null or an empty string.");
		
		if (this.overridesCreateElement) {
			Element elem = new Element(
					(prefix == null) ? StringHelper.EMPTY : prefix, localName,
					(namespaceURI == null) ? StringHelper.EMPTY : namespaceURI, this, lookupPrefix);
			return elem;
		} 
		return createElementNoCheck(prefix, localName, namespaceURI);
	} 

	/// <summary>
	/// Returns the attribute registered under the key if its owner element is inside this
	/// document, otherwise null.
	/// </summary>
	final Attr findAttachedAttribute(String documentUri) {
		// An attribute with no owner element gives null.
		Object obj = this.namedNodes.get(documentUri);
		Attr attr = (obj instanceof Attr) ? (Attr)obj : null;
		if (attr == null)
			return null;
		if (attr.getOwnerElement() != null) {
			NodeBase parent = attr.getOwnerElement();
			// The walk starts at the owner's parent and stops at any document node (type 9). An
			// owner element with no document ancestor gives null.
			while ((parent = parent.getParentNode()) != null)
				if (parent.getNodeType() == 9)
					break;
			if (parent == null)
				return null;
			return attr;
		}	
		return null;
	}
	
	/// <summary>
	/// Moves the attribute registered under oldkey to newkey, if it is still the one
	/// registered there.
	/// </summary>
	final void renameNamedAttribute(Attr attribute, String oldkey, String newkey) {
		// The identity check leaves the map unchanged when another attribute has since taken
		// oldkey.
		if (this.namedNodes.get(oldkey) == attribute) {
			this.namedNodes.remove(oldkey);
			this.namedNodes.put(newkey, attribute);
		} 
	}

	@Override
	final int getXmlSpace() {
		return 0;
	} 
	
	/// <summary>
	/// Creates and returns a <see cref="EntityReference"/> with the given name. 
	/// </summary>
	public EntityReference createEntityReference(String name) {
		return new EntityReference(name, this);
	}
	
	public Element createElementNoCheck(
		String prefix, String localName, String namespaceURI) {
		Element elem = new Element(
				(prefix == null) ? StringHelper.EMPTY : prefix, localName,
				(namespaceURI == null) ? StringHelper.EMPTY : namespaceURI, this, false);

		return elem;
	} 
	
	/// <summary>
	/// Reads the node the reader is positioned on, with its children. Unless
	/// includeComments is set, a text reader's whitespace handling is switched
	/// from 0 to 1 while the node is read.
	/// </summary>
	/// <param name="r">The reader to create the node from</param>
	/// <returns>The new NodeBase object.</returns>
	public NodeBase readNode(XmlReader r) {
		if (isIncludeComments())
			return parseNode(r);
		XmlTextReader safe;
		if (r instanceof XmlTextReader)
			safe = (XmlTextReader)r;
		else
			safe = null;
		// Whitespace handling is changed only when it is 0, and the finally block restores 0 even
		// if parsing throws.
		if (safe != null && safe.getWhitespaceHandling() == 0) {
			try {
				safe.setWhitespaceHandling(1);
				return parseNode(r);
			} finally {
				safe.setWhitespaceHandling(0);
			}
		} 
		return parseNode(r);
	} 

	/// <summary>
	/// Registers the attribute under its value.
	/// </summary>
	final void addNamedNode(Attr attr) {
		// The attribute is keyed by its value at the time of this call. A later change of value
		// does not move it unless renameNamedAttribute is called.
		this.namedNodes.put(attr.getValue(), attr);
	}
	
	public boolean isIncludeComments() {
		return this.includeComments;
	} 
	
	final void fireNodeReplaced(NodeBase cur, NodeBase parent) {
		NodeEventHandler listener = this.mutationListener;
		if (listener != null)
			listener.invoke(cur, new NodeEventArgs(cur, parent, null, 
					null, null, 1));
	} 

	/// <summary>
	/// Loads the document from the supplied reader.
	/// </summary>
	public void parse(TextReader r) {
		XmlTextReader secure = new XmlTextReader(r, getStringPool());
		ValidatingReader reader = new ValidatingReader(secure);
		// The resolver is set on the inner text reader, which does the actual reading.
		reader.setEntityHandling(2);
		reader.setValidationType(0);
		secure.setResolver(this.userDataHandler);
		parseFromReader(reader);
	}
	
	/// <summary>
	/// Creates and returns a <see cref="WhitespaceNode"/> with the given content.
	/// </summary>
	/// <param name="data">a string</param>
	/// <returns>a new WhitespaceNode object.</returns>
	/// <exception cref="PdfException">
	/// This exception is thrown if the supplied string contains non-whitespaces
	/// characters.</exception>
	public WhitespaceNode createWhitespace(String data) {
		// Any character that is not whitespace rejects the whole string.
		if (!XmlChars.isWhitespace(data))
			throw new PdfException("Invalid whitespace characters.");
		else
			return new WhitespaceNode(data, this);
	}

	/// <summary>
	/// Creates an returns a <see cref="ProcessingInstruction"/> with the
	/// given target.
	/// </summary>
	public ProcessingInstruction createProcessingInstruction(String target, String data) {
		return new ProcessingInstruction(target, data, this);
	}

	final void fireNodeRemoved(NodeBase cur, NodeBase parent) {
		NodeEventHandler listener = this.replacementListener;
		if (listener != null)
			listener.invoke(cur, new NodeEventArgs(cur, null, parent, 
					null, null, 0));
	} 
	
	public NameTable getStringPool() {
		return stringPool;
	} 
	
	public Element getNamedItem(String key) {
		// Returns the owner element of the attached attribute registered under key, or null.
		Attr attr = findAttachedAttribute(key);
		if (attr != null)
			return attr.getOwnerElement();
		return null;
	}

	/// <summary>
	/// Get the name of this node.
	/// </summary>
	@Override 
	public String getName() {
		return "#document";
	}
	
	/// <summary>
	/// Creates and returns a <see cref="CDataSection"/> with the given data. 
	/// </summary>
	public CDataSection createEntityNode(String name) {
		return new CDataSection(name, this);
	}
	
	final NameRegistry getNodeFactory() {
		return this.nodeFactory;
	} 
	
	/// <summary>
	/// A document has no owner document.
	/// </summary>
	@Override
	public DocumentImpl getOwnerDocument() {
		return null;
	} 
	
	/// Creates and returns an <see cref="Attr"/> from a qualified name; the xmlns and
	/// xml prefixes get their reserved namespace URIs.
	public Attr createAttributeNs(String name) {
		String namespaceURI = StringHelper.EMPTY; 
		String localName = null;
		String prefix = null;
		{
			String[] prefixarray = new String[] { null }; {
			String[] localray = new String[] { null }; {
				splitQualifiedName(name, prefixarray, localray);
				prefix = prefixarray[0];
				localName = localray[0];
			} } }
		// Examples: "xmlns:p" and a bare "xmlns" get the xmlns namespace, "xml:lang" gets the XML
		// namespace, and "p:x" or "x" get "".
		if ("xmlns".equals(prefix) || 
				("".equals(prefix) && "xmlns".equals(localName)))
			namespaceURI = "http://www.w3.org/2000/xmlns/";
		else if ("xml".equals(prefix))
			namespaceURI = "http://www.w3.org/XML/1998/namespace";
		
		return createAttributeNode(prefix, localName, namespaceURI);
	}

	@Override
	public void setConfig(LinkedNode config) {
		this.config = config;
	} 
	
	/// <summary>
	/// Creates and returns a <see cref="CommentNode"/> with the given data. 
	/// </summary>
	public CommentNode createCdataSection(String data) {
		return new CommentNode(data, this);
	}
	
	/// <summary>
	/// Passes the visitor on to the children of this document.
	/// </summary>
	@Override
	public void accept(NodeVisitor visitor) {
		acceptChildren(visitor);
	} 
	
	final Attr createAttributeInternal(String prefix, String localName,
		String namespaceURI, boolean specified, boolean noWhitespace) {
		// When the flag is false, the call falls back to createAttributeNode, which always builds
		// with false and true and ignores specified and noWhitespace.
		if (this.overridesCreateAttribute)
			return new Attr(
					prefix, localName, namespaceURI, this, specified, noWhitespace); 
		return createAttributeNode(prefix, localName, namespaceURI);
	} 
	
	/// <summary>
	/// A document has no parent.
	/// </summary>
	@Override 
	public NodeBase getParentNode() {
		return null;
	}

	final UriResolver getUserDataHandler() {
		return this.userDataHandler;
	} 

	/// <summary>
	/// Creates and returns a <see cref="DocumentType"/> object.
	/// </summary>
	/// <param name="name">name of the document type</param>
	/// <param name="publicId">public ID</param>
	/// <param name="systemId">system ID</param>
	/// <param name="internalSubset">internal DTD subset</param>
	public DocumentType createDocumentType(
		String name, String publicId, String systemId,
		String internalSubset) {
		return new DocumentType(
				name, publicId, systemId, internalSubset, this);
	}

	/// <summary>
	/// Get the name of this node.
	/// </summary>
	@Override 
	public String getNodeName() {
		return "#document";
	}

	/// <summary>
	/// Get the readonly state of this node.
	/// </summary>
	@Override 
	public boolean isReadOnly() {
		return false;
	}

	@Override
	final int getXPathType() {
		return 0;
	} 
	
	/// <summary>
	/// Appends the attribute value read from r as text and entity reference nodes.
	/// </summary>
	final void readAttributes(XmlReader r, Attr attr) {
		while (r.readAttributeValue()) {
			// Each piece of the value becomes an entity reference (type 5) or a text node, in
			// reader order.
			attr.addChild(r.getNodeType() == 5 ? createEntityReference(r.getName())
				: createTextNode(r.getValue()), false);
		} 
	}

	public void write(DataBuffer w) {
		// Formatting is set to 1 unless includeComments is set. flush is needed to push buffered
		// output into w.
		XmlWriter iw = new XmlTextWriter(w, getDeclarationEncoding());
		if (!isIncludeComments())
			iw.setFormatting(1);
		acceptChildren(iw);
		iw.flush();
	} 
	
	/// <summary>
	/// Returns the <see cref="DocumentType"/> child that comes before the first element,
	/// or null.
	/// </summary>
	public DocumentType getDoctype() {
		// Only nodes before the first element are searched, so a doctype placed after the root
		// element is not found.
		for (NodeBase child = getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == 10)
				return (DocumentType)child;
			if (child.getNodeType() == 1)
				return null;
		} 
		return null;
	}
	
	public void setUserDataHandler(UriResolver userDataHandler) {
		this.userDataHandler = userDataHandler;
	} 

	/// <summary>
	/// Copies a <see cref="NodeBase"/> object from another document into this one.
	/// </summary>
	/// <param name="source">The <see cref="NodeBase"/> object to import.</param>
	/// <param name="deep">If true, also recursively import all the children of the node.</param>
	/// <returns>The imported <see cref="NodeBase"/> object.</returns>
	public NodeBase importNode(NodeBase source, boolean deep) {
		if (source == null)
			throw new InvalidOperationException("Null node cannot be imported.");
		int type = source.getNodeType();
		switch (type) {
		case 0:
			throw new DomException(
					"Illegal ImportNode call for NodeType.None");
		case 17:
			XmlDeclaration decl;
			if (source instanceof XmlDeclaration)
				decl = (XmlDeclaration)source;
			else
				decl = null;
			// The copied values go through createXmlDeclaration again, so its version and
			// standalone checks apply.
			return createXmlDeclaration(decl.getVersion(),
					decl.getEncoding(), decl.getStandalone());
		case 7:
			ProcessingInstruction processingInstruction = null;
			if (source instanceof ProcessingInstruction)
				processingInstruction = (ProcessingInstruction)source;
			return createProcessingInstruction(processingInstruction.getTarget(),
					processingInstruction.getData());
		case 1:
			Element element = (Element)source;
			Element localElement = createElementNoCheck(
					element.getPrefix(), element.getLocalName(), element.getNamespaceURI());
			// Only attributes marked specified are copied to the new element.
			for (int j = 0; j < element.getAttributes().size(); j++) {
				Attr localAttr = element.getAttributes().item(j);
				if (localAttr.isSpecified())
					localElement.setAttributeNode(
							(Attr)importNode(localAttr, deep));
			}
			if (deep) {
				NodeBase sourceChild = element.getFirstChild();
				while (sourceChild != null) {
					localElement.appendChild(importNode(sourceChild, deep));
					sourceChild = sourceChild.getNextSibling();
				}
			} 
			return localElement;
		case 3:
			return createTextNode(source.getValue());
		case 4:
			return createEntityNode(source.getValue());
		case 14:
			return createSignificantWhitespace(source.getValue());
		case 13:
			return createWhitespace(source.getValue());
		case 8:
			return createCdataSection(source.getValue());
		case 15:
			throw new DomException(
					"Illegal ImportNode call for NodeType.EndElement");
		case 16:
			throw new DomException(
					"Illegal ImportNode call for NodeType.EndEntity");
		case 5:
			return createEntityReference(source.getName());
		case 2:
			Attr la;
			Attr attr;
			if (source instanceof Attr)
				attr = (Attr)source;
			else
				attr = null;
			la = createAttributeNode(attr.getPrefix(), attr.getLocalName(), attr.getNamespaceURI());
			// Attribute children are always imported, whatever deep is.
			NodeBase sourceChild = attr.getFirstChild();
			while (sourceChild != null) {
				la.appendChild(importNode(sourceChild, deep));
				sourceChild = sourceChild.getNextSibling();
			}
			return la;
		case 11:
			NodeBase frag = createDocumentFragment();
			// A fragment gets its children only when deep is true.
			if (deep) {
				sourceChild = source.getFirstChild();
				while (sourceChild != null) {
					frag.appendChild(importNode(sourceChild, deep));
					sourceChild = sourceChild.getNextSibling();
				}
			} 
			return frag;
		case 10:
			DocumentType oldDocType = (DocumentType)source;
			return oldDocType.cloneNode(deep);
		case 9:
			throw new DomException("Document cannot be imported.");
		}
		// Reached for types with no case in the switch.
		throw new BadStateException(StringHelper.concat(
 				"Cannot import specified node type: ",
					Enums.getName(NodeType.class,
							source.getNodeType())));
	}

	/// <summary>
	/// Creates and returns an <see cref="Attr"/> object with the 
	/// given prefix, local part, and namespace URI.
	/// </summary>
	/// <param name="prefix">A prefix</param>
	/// <param name="localName">A local name</param>
	/// <param name="namespaceURI">A namespace URI</param>
	public Attr createAttributeNode(
		String prefix, String localName, String namespaceURI) {
		// Only the local name is checked. Prefix and namespace are passed on as given, and unlike
		// for elements, null is not turned into "".
		if (localName == null || StringHelper.areEqual(localName, StringHelper.EMPTY))
			throw new PdfException(
					"The attribute local name cannot be empty.");
		
		return new Attr(prefix, localName, namespaceURI, this, false,
				true);
	}

	/// <summary>
	/// If deep is true, imports all children of this document into the clone.
	/// Otherwise clones only the document node itself. 
	/// </summary>
	@Override
	public NodeBase cloneNode(boolean bDed) {
		// Only inputEncoding is copied. Listeners, namedNodes and includeComments start fresh in
		// the clone.
		DocumentImpl clone = (this.implementation != null) ? 
				this.implementation.createDocument() : new DocumentImpl();
		clone.inputEncoding = this.inputEncoding;
		if (bDed)
			for (NodeBase child = getFirstChild(); child != null; child = child.getNextSibling())
				clone.addChild(clone.importNode(child, bDed), false);
		return clone;
	} 
	
	@Override
	public LinkedNode getConfig() {
		return this.config;
	} 

	/// <summary>
	/// Creates and returns an <see cref="XmlDeclaration"/> object.
	/// </summary>
	/// <param name="version">a string representing the version number</param>
	/// <param name="encoding">The name of the encoding</param>
	/// <param name="standalone">The name of the standalone string, "yes", "no" or null</param>
	/// <returns>a new XmlDeclaration object.</returns>
	/// <exception cref="PdfException">
	/// thrown exception if version is not "1.0", or if standalone is 
	/// neither null, "", "yes" nor "no"</exception>
	public XmlDeclaration createXmlDeclaration(
		String version, String encoding, String standalone) {
		// The version must be exactly "1.0". standalone may be null, "", "yes" or "no".
		if (!"1.0".equals(version))
			throw new PdfException("version string is not correct.");
		if (standalone != null && 
			!StringHelper.areEqual(standalone, StringHelper.EMPTY) && 
				!"yes".equals(standalone) && 
				!"no".equals(standalone))
			throw new PdfException("standalone string is not correct.");
		return new XmlDeclaration(version, encoding, standalone, this);
	}

	/// <summary>
	/// Creates and returns an <see cref="Attr"/> with the given namespace 
	/// URI and qualified name.
	/// </summary>
	public Attr createAttributeQualified(String name, String namespaceURI) {
		String prefix = null;
		String localName = null;
		{
			String[] prefixarray = new String[] { null }; {
			String[] localray = new String[] { null }; {
				splitQualifiedName(name, prefixarray, localray);
				prefix = prefixarray[0];
				localName = localray[0];
			} } }
		
		// The namespace is used exactly as passed, with no reserved-prefix mapping as in
		// createAttributeNs.
		return createAttributeNode(prefix, localName, namespaceURI);
	}

	/// <summary>
	/// Parses a string of XML into this document.
	/// </summary>
	public void parseString(String input) {
		XmlTextReader br = new XmlTextReader(
				input, 9, new ParserContext(getStringPool(),
					new NamespaceManager(getStringPool()), null, 0));
		try {
			// The reader is closed in finally, even when parsing fails.
			br.setResolver(this.userDataHandler);
			parseFromReader(br);
		} finally {
			br.close();
		} 
	} 

	/// <summary>
	/// Replaces the children of this document with the nodes read from r, up to
	/// the end of the enclosing element.
	/// </summary>
	public void parseFromReader(XmlReader r) {
		// Existing children are removed first. A parse that throws part way leaves the document
		// holding only the nodes added so far.
		removeAllChildren();
		// The reader's base URI is kept in inputEncoding, and getBaseURI returns that field.
		this.inputEncoding = r.getBaseURI();
		{
			try {
			// parsing turns on the undeclared-entity check in parseNode. The finally block clears
			// it on every exit.
			this.parsing = true;
			do {
				NodeBase node = readNode(r);
				if (node == null)
					break;
				if (this.includeComments || 
					node.getNodeType() != 13)
					addChild(node, false);
			} while (r.getNodeType() != 15);
			// A reported reader error ends in a NullPointerException.
			if (r.getLastError() != null) {
				r.getLastError();
				throw null;
			}
			} finally {
				this.parsing = false;
			}
	} }

	final void fireNodeAdded(NodeBase cur, NodeBase parent) {
		NodeEventHandler listener = this.removalListener;
		if (listener != null)
			listener.invoke(cur, new NodeEventArgs(cur, null, parent,
					null, null, 0));
	} 
	
	/// <summary>
	/// Creates and returns an <see cref="Element"/> with the given qualified name and
	/// namespace URI.
	/// </summary>
	/// <param name="name">the qualified name of the element</param>
	/// <param name="namespaceURI">the namespace URI of the new element</param>
	/// <returns>The new <see cref="Element"/> object.</returns>
	public Element createElementQualified(
			String name, String namespaceURI) {
		String prefix = null;
		String localName = null;
		{
			String[] prefixarray = new String[] { null }; {
			String[] localray = new String[] { null }; {
				splitQualifiedName(name, prefixarray, localray);
				prefix = prefixarray[0];
				localName = localray[0];
			} } }

		return createElementNoCheck(prefix, localName, namespaceURI);
	}

	/// <summary>
	/// Rejects changes to read-only nodes and notifies the characterListener if present.
	/// </summary>
	final void fireNodeChanged(
		NodeBase cur, NodeBase oldParent, String oldValue,
		String newValue) {
		// A read-only node throws before any listener is notified.
		if (cur.isReadOnly())
			throw new PdfException("Node is read-only.");
		NodeEventHandler listener = this.characterListener;
		if (listener != null)
			listener.invoke(cur, new NodeEventArgs(cur, oldParent,
					oldParent, oldValue, newValue, 2));
	} 
	
	/// <summary>
	/// Creates an returns a <see cref="DocumentFragment"/>.
	/// </summary>
	public DocumentFragment createDocumentFragment() {
		return new DocumentFragment(this);
	}
	
	/// <summary>
	/// Returns the first <see cref="Element"/> child of this document.
	/// </summary>
	public Element getFirstElement() {
		for (NodeBase child = getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				return (Element)child;
		return null;
	}
	
	/// <summary>
	/// Creates and returns a new <see cref="SignificantWhitespace"/> with the given data.
	/// </summary>
	/// <param name="data">A string</param>
	/// <returns>a new SignificantWhitespace object.</returns>
	/// <exception cref="PdfException">
	/// This exception is thrown if the supplied string contains non-whitespaces
	/// characters.</exception>
	public SignificantWhitespace createSignificantWhitespace(
		String data) {
		if (!XmlChars.isWhitespace(data))
			throw new PdfException("Invalid whitespace characters.");
		else
			return new SignificantWhitespace(data, this);
	}

	@Override
	public NodeNavigator getFactory() {
		return newFactory(this);
	}
	
	/// <summary>
	/// Accept a <see cref="NodeVisitor"/> object to perform an action on all
	/// children of this NodeBase.
	/// </summary>
	public void acceptChildren(NodeVisitor visitor) {
		for (Iterator it = iterator(); it.hasNext();)
			((NodeBase)it.next()).accept(visitor);
	} 
	
	@Override
	public String getBaseURI() {
		return this.inputEncoding;
	}
	
	final void fireAttributeChanged(
		NodeBase attr, NodeBase parent, String prefix, String newValue) {
		NodeEventHandler listener = this.changeListener;
		if (listener != null)
			listener.invoke(attr, new NodeEventArgs(attr, parent,
					parent, prefix, newValue, 2));
	} 
	
	/// <summary>
	/// Loads the document from the supplied input.
	/// </summary>
	public void parseFromInput(DataBuffer input) {
		XmlTextReader secure = new XmlTextReader(
				input, getStringPool());
		// Unlike parseString, this reader is not closed here.
		secure.setResolver(this.userDataHandler);
		ValidatingReader reader = new ValidatingReader(secure);
		reader.setEntityHandling(2);
		reader.setValidationType(0);
		parseFromReader(reader);
	}
}
