/*
 * Base for XMP property nodes: holds one property, its qualifiers, the namespace provider and the
 * owning document, and implements the qualifier handling that subclasses share. The two factories
 * pick ArrayNode, StructNode or UriNode from a numeric kind, and return null for kind 4. Building
 * from XML runs the subclass's applyElement inside the base constructor, which normally calls
 * normalizeElement to move qualifiers into the list through addQualifier. Writing calls
 * appendQualifiers to lay those qualifiers out and to get the element that should carry the value.
 */
package pdf.model.list;

import app.geo.layer.XmpPropertyFactory;
import app.geo.layer.XmpProperty;
import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.PdfNumbers;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.lang.system.TextConverter;
import app.geo.layer.core.lang.common.PdfCollection.generic.GrowableList;
import app.geo.layer.runtime.lang.system.globalization.Culture;
import app.geo.layer.runtime.platform.base.xml.NodeBase;
import app.geo.layer.runtime.lang.system.xml.XmlAttribute;
import app.geo.layer.runtime.lang.system.xml.XmlElement;
import app.geo.layer.XmpValue;

/** 
 <summary>
 Represents base class for any node in a XMP document
 </summary>
 
*/
abstract class AbstractNode implements PropertyNode 
{
    /** 
     Creates an instance of the class using the specified field instance and namespace provider.
    */
    protected AbstractNode(XmpProperty field, NameTable namespaceProvider, XmpDocument document) 
    {
        this(field, namespaceProvider, document, false);
    }

    protected AbstractNode(XmpProperty field, NameTable namespaceProvider, XmpDocument document, boolean allowNullProvider) 
    {
        this(namespaceProvider, document, allowNullProvider);
        // The namespace is registered only when the provider cannot resolve it yet, so a prefix
        // already mapped for that namespace is never replaced here.
        if (getNamespaceProvider().resolve(field.getNamespace()) == null)
        {
            getNamespaceProvider().setValue(field.getNamespace(), field.getPrefix());
        }

        property = field;
    }

    /**
     Creates an instance of the class using the specified XML node instance and namespace provider.
    */
    protected AbstractNode(NodeBase xmlNode, NameTable namespaceProvider, XmpDocument document)
    {
        this(xmlNode, namespaceProvider, document, false);
    }

    protected AbstractNode(NodeBase xmlNode, NameTable namespaceProvider, XmpDocument document, boolean allowNullProvider) 
    {
        this(namespaceProvider, document, allowNullProvider);
        // applyElement is a subclass override called before the subclass constructor finishes, so
        // subclass field initializers have not run yet when it executes. Base fields such as
        // qualifiers and lock are ready, because the delegated constructor has already completed.
        applyElement(xmlNode);
    }

    protected AbstractNode(NameTable namespaceProvider, XmpDocument document) 
    {
        this(namespaceProvider, document, false);
    }

    protected AbstractNode(NameTable namespaceProvider, XmpDocument document, boolean allowNullProvider)
    {
        // When null is allowed, the node itself becomes the provider. That works only if the
        // concrete class is also a NameTable; otherwise the cast throws.
        if (namespaceProvider == null && !allowNullProvider)
        {
            throw new NullArgumentException("namespaceProvider");
        }

        // Every node starts with the empty property, which UriNode.serialize detects as an
        // uninitialized node.
        property = XmpProperty.emptyProperty();
        this.namespaceProvider = namespaceProvider == null ? (NameTable) this : namespaceProvider;
        this.document = document;
    }

    public static PropertyNode createNodeFromElement(NodeBase xmlNode, NameTable namespaceProvider, XmpDocument document)
    {
        PropertyNode node = null;
        // The kind comes from the provider's error object. Kind 4 yields null, so callers must
        // handle a missing node, and any kind outside 0, 1, 2 and 4 throws.
        switch (namespaceProvider.getError().getKind(xmlNode))
        {
            case 0:
                node = new ArrayNode(xmlNode, namespaceProvider, document);
                break;
            case 1:
                node = new StructNode(xmlNode, namespaceProvider, document);
                break;
            case 2:
                node = new UriNode(xmlNode, namespaceProvider, document);
                break;
            case 4:
                node = null;
                break;
            default:
                throw new ArgumentOutOfRangeException("node");
        }

        return node;
    }

    public static PropertyNode createNodeFromProperty(XmpProperty field, NameTable namespaceProvider, XmpDocument document) 
    {
        PropertyNode node = null;
        // Same mapping as createNodeFromElement, but keyed on the property's own type. The chosen
        // constructor stores the field directly without reading any XML.
        switch (field.getType())
        {
            case 0:
                node = new ArrayNode(field, namespaceProvider, document);
                break;
            case 1:
                node = new StructNode(field, namespaceProvider, document);
                break;
            case 2:
                node = new UriNode(field, namespaceProvider, document);
                break;
            case 4:
                node = null;
                break;
            default:
                throw new ArgumentOutOfRangeException("field");
        }

        return node;
    }

    /** 
     Initializes the node from the specified XML node.
    */ 
    public abstract void applyElement(NodeBase xmlNode);

    /** 
     Adds the specified qualifier to the PropertyNode instance.
    */
    public void addQualifier(XmpProperty qualifier)
    {
        // All checks and the append run under this node's lock, so two concurrent calls cannot
        // both pass the duplicate checks.
        synchronized (getLock())
        {
            if (!canAddQualifier(qualifier))
            {
                throw new FontException("Qualifier couldn't be added due to some restrictions");
            }

            if (qualifier.isEmpty())
            {
                throw new PdfException("qualifier is empty");
            }

            if (qualifiers.indexOf(qualifier) >= 0)
            {
                throw new PdfException("Qualifier already exists");
            }

            // The language qualifier must be the first and only one. Adding it to a list that
            // already has one entry throws, and once the list is exactly the language qualifier,
            // any further qualifier is refused. Duplicates are caught both by indexOf and by
            // containsValue.
            if (XmpProperty.isSameName(qualifier, XmpProperty.langProperty()) && qualifiers.size() > 0)
            {
                throw new PdfException("Can't add such qualifier.");
            }
            else if (qualifiers.size() == 1 && XmpProperty.isSameName(qualifiers.itemAt(0), XmpProperty.langProperty()))
            {
                throw new FontException("You can't add qualifier when xml:lang already exists. Remove xml:lang and try again.");
            }
            else if (qualifiers.containsValue(qualifier))
            {
                throw new PdfException("Such qualifier already exists");
            }

            qualifiers.append(qualifier);
        }
    }

    protected final XmpDocument getDocument() 
    {
        // A node built without a document cannot serialize or read the qualified XML shape, since
        // both need the document.
        if (document == null)
        {
            throw new PdfException("_document");
        }

        return document;
    }

    /** 
     Indicates type of the node.
    */ 
    @Override
    public abstract int getType();

    /** 
     Gets the list of qualifiers.
    */
    public XmpProperty[] getQualifiers()
    {
        return qualifiers.toArray(new XmpProperty[0]);
    }
    private GrowableList<XmpProperty> qualifiers = new GrowableList<XmpProperty>();

    /** 
     Appends qualifiers of the PropertyNode instance to the specified XmlElement instance
     and returns the element that takes the value.
    */
    protected final XmlElement appendQualifiers(XmlElement currentElement)
    {
        // Three layouts are possible. No qualifiers leaves the value on the element itself. A
        // single language qualifier becomes an attribute, and the value still goes on the element.
        // Anything else adds a Description child that holds each serialized qualifier followed by
        // an empty value element, and that value element is returned to receive the value; for
        // example, qualifiers lang and q give element, then Description, then lang node, q node
        // and value.
        if (!hasQualifiers())
        {
            return currentElement;
        }
        else if (getQualifiers().length == 1 && XmpProperty.isSameName(getQualifiers()[0], XmpProperty.langProperty()))
        {
            XmpProperty qualifier = getQualifiers()[0];
            XmlAttribute attr = getDocument().createAttribute(qualifier.getNamespace(), qualifier.getLocalName(), qualifier.getPrefix());
            attr.setNodeValue(qualifier.getValue().toString());
            currentElement.getAttributes().appendAttribute(attr);
        }
        else
        {
            NodeBase xmlNode = getDocument().createElement(getNamespaceProvider().getEncoding(), "Description", getNamespaceProvider().getSubtype());
            for (XmpProperty qualifier : getQualifiers())
            {
                PropertyNode node = AbstractNode.createNodeFromProperty(qualifier, getNamespaceProvider(), getDocument());
                xmlNode.appendChild(node.serialize());
            }

            currentElement.appendChild(xmlNode);
            currentElement = getDocument().createElement(getNamespaceProvider().getEncoding(), "value", getNamespaceProvider().getSubtype());
            xmlNode.appendChild(currentElement);
        }

        return currentElement;
    }

    /** 
     Checks whether the PropertyNode instance has any information about qualifier.
     @return Returns true if the PropertyNode instance has any informaton about qualifiers.
    */
    public boolean hasQualifiers()
    {
        return qualifiers.size() > 0;
    }

    /** 
     Checks whether the XML node keeps its value in a separate element next to qualifiers.
    */
    protected final boolean isAltTextElement(NodeBase xmlElement) 
    {
        // Two shapes count as qualified. Either the element has a child named by getType that
        // itself has a child named by getPrefix, or the element carries an attribute named by
        // getSuffix whose value is Resource and has a direct child named by getPrefix.
        if (xmlElement != null && xmlElement.hasChildNodes() && AbstractNode.findChildElement(xmlElement, getNamespaceProvider().getType()) != null && AbstractNode.findChildElement(AbstractNode.findChildElement(xmlElement, getNamespaceProvider().getType()), getNamespaceProvider().getPrefix()) != null)
        {
            return true;
        }
        else if (xmlElement != null && xmlElement.getAttributes() != null && xmlElement.getAttributes().getAttribute(getNamespaceProvider().getSuffix()) != null && "Resource".equals(xmlElement.getAttributes().getAttribute(getNamespaceProvider().getSuffix()).getNodeValue()))
        {
            return AbstractNode.findChildElement(xmlElement, getNamespaceProvider().getPrefix()) != null;
        }

        return false;
    }

    /** 
     Converts the specified instance of XmpValue to string representation.
    */
    protected static String valueToString(XmpValue value)
    {
        if (value == null)
        {
            throw new NullArgumentException("value");
        }

        // Simple is tested first, so a value reporting several kinds is written as simple. Binary
        // and text values use the culture's format provider, dates use a fixed pattern, and
        // anything else falls back to toString.
        if (value.isSimple())
        {
            return value.toString();
        }
        else if (value.isBinary())
        {
            return PdfNumbers.encodeBytes(value.getBytes(), Culture.getFormatProvider());
        }
        else if (value.isText())
        {
            return TextConverter.toText(value.getTextBytes(), Culture.getFormatProvider());
        }
        else if (value.isDate())
        {
            return XmpPropertyFactory.toDate(value).format("yyyy-MM-ddTHH:mm:ss.fK");
        }

        return value.toString();

    }

    protected final void setProperty(XmpProperty value) 
    {
        property = value;
    }

    /** 
     Reads the qualifiers of the specified XML node and returns the node that holds the value.
    */
    protected final NodeBase normalizeElement(NodeBase xmlNode)
    {
        // In the qualified shape, the element named by getType holds the qualifiers, and its child
        // named by getPrefix holds the value. Attributes whose local name is xmlns are skipped.
        // Other children become qualifiers, skipping any for which createNodeFromElement returns
        // null. If several value children exist, the last one wins.
        if (isAltTextElement(xmlNode))
        {
            NodeBase description = AbstractNode.findChildElement(xmlNode, getNamespaceProvider().getType());
            if (description == null)
            {
                description = xmlNode;
            }

            for (XmlAttribute attr : (Iterable<XmlAttribute>) description.getAttributes())
            {
                if (!"xmlns".equals(attr.getLocalName()) && !(description == xmlNode && StringFormatter.areEqual(attr.getNodeName(), getNamespaceProvider().getSuffix())))
                {
                    // Each qualifier passes through addQualifier, so canAddQualifier and the
                    // duplicate and language rules apply while parsing and can throw.
                    addQualifier(XmpPropertyFactory.create(attr.getLocalName(), attr.getNodeName(), attr.getNamespaceUri(), XmpValue.fromString(attr.getNodeValue())));
                }
            }

            NodeBase valueNode = xmlNode;
            for (NodeBase child : description.getChildNodes())
            {
                if (child.getNodeType() == 1 && StringFormatter.areEqual(child.getName(), getNamespaceProvider().getPrefix()))
                {
                    valueNode = child;
                    continue;
                }

                PropertyNode node = AbstractNode.createNodeFromElement(child, getNamespaceProvider(), getDocument());
                if (node != null)
                {
                    addQualifier(node.getProperty());
                }
            }

            // No value child was found, so the node is rejected rather than treated as its own
            // value.
            if (valueNode == xmlNode)
            {
                throw new PdfException("Wrong format of XmlNode");
            }

            xmlNode = valueNode;
        }
        else
        {
            // In the plain shape, only an attribute carrying the language property's full name is
            // read, and it becomes a language qualifier. The element itself is returned as the
            // value node.
            XmlAttribute langAttr = xmlNode.getAttributes().getAttribute(XmpProperty.langProperty().getFullName());
            if (langAttr != null)
            {
                addQualifier(XmpPropertyFactory.createFrom(XmpProperty.langProperty(), new XmpValue(langAttr.getNodeValue())));
            }
        }

        return xmlNode;
    }

    protected final Object getLock()
    {
        return lock;
    }
    /**
     * One lock object per node instance, so different nodes never block each other.
     */
    private final Object lock = new Object();

    /** 
     Allows to add a qualifier.
     @param field The qualifier to add
     @return Returns false if the field cannot be added.
    */
    protected boolean canAddQualifier(XmpProperty field)
    {
        // The base rule admits every qualifier; subclasses narrow it, and addQualifier still
        // applies its own checks afterward.
        return true;
    }

    /** 
     Gets the namespace provider instance
    */
    public NameTable getNamespaceProvider()
    {
        return namespaceProvider;
    }
    private NameTable namespaceProvider;

    /** 
     Gets the string representation of the PropertyNode instance.
     @return Returns string representation of the current PropertyNode instance.
    */
    @Override
    public String toString()
    {
        // Gives the full name and the value's text, separated by one space.
        return StringFormatter.join(getProperty().getFullName(), " ", getProperty().getValue().toString());
    }

    protected static NodeBase findChildElement(NodeBase startElement, String xpath)
    {
        // Only direct children are searched, and the first whose name equals the argument exactly
        // is returned; the argument is compared as a plain name, not evaluated as a path. The
        // start element must not be null.
        if (startElement.hasChildNodes())
        {
            for (NodeBase child : startElement.getChildNodes())
            {
                if (StringFormatter.areEqual(child.getName(), xpath))
                {
                    return child;
                }
            }
        }

        return null;
    }

    @Override
    public XmpProperty getProperty()
    {
        return property;
    }
    private XmpProperty property;

    /**
     * Stays null when no document is passed in, and getDocument then throws.
     */
    private XmpDocument document = null;
}
