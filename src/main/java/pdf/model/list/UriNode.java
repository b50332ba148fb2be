/*
 * Holds one simple XMP property whose value is either a URI or plain text, and converts it to and
 * from XML. Reading runs through applyElement: isPropertyNode checks the node's shape, the base
 * class's normalizeElement strips qualifiers, and the property is then built from the element's
 * names plus the value node's text or resource attribute. Writing runs through serialize:
 * appendQualifiers lays out the qualifiers first, then isValidUri decides whether the value goes
 * out as a resource attribute or as text content.
 */
package pdf.model.list;

import app.geo.layer.XmpPropertyFactory;
import app.geo.layer.XmpProperty;
import app.geo.layer.runtime.lang.system.FontException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.lang.system.text.regex.Regex;
import app.geo.layer.runtime.platform.base.xml.NodeBase;
import app.geo.layer.runtime.lang.system.xml.XmlAttribute;
import app.geo.layer.runtime.lang.system.xml.XmlElement;
import app.geo.layer.XmpValue;

/** 
 <summary>
 Represents a URI item in a XMP document
 </summary>
 
*/
public class UriNode extends AbstractNode implements PropertyNode
{
    public UriNode(XmpProperty field, NameTable namespaceProvider, XmpDocument document)
    {
        super(field, namespaceProvider, document);

        // The base constructor has already registered the field's namespace with the provider
        // before this check runs, so a rejected field still leaves that mapping in the provider.
        // The value 2 matches getType and the case createNodeFromProperty uses to pick this class.
        if (field.getType() != 2)
        {
            throw new PdfException("field should be a property");
        }
    }

    public UriNode(NodeBase xmlNode, NameTable namespaceProvider, XmpDocument document)
    {
        super(xmlNode, namespaceProvider, document);
    }

    public UriNode(NameTable namespaceProvider, XmpDocument document) 
    {
        super(namespaceProvider, document);
    }

    @Override
    public void applyElement(NodeBase xmlNode) {
        if (!isPropertyNode(xmlNode))
        {
            throw new PdfException("Wrong format of property");
        }

        // names are taken from the original node, the value from the node that holds it
        NodeBase valueNode = normalizeElement(xmlNode);
        String value;
        String nodeName;
        String namespace;
        String localName;
        XmpProperty field;
        // Three shapes are read. A value node with children gives its text content. One with
        // neither children nor a resource attribute (named with the provider's encoding as prefix)
        // gives an empty value. Otherwise the resource attribute's value is used.
        if (valueNode.hasChildNodes())
        {
            localName = xmlNode.getLocalName();
            nodeName = xmlNode.getNodeName();
            namespace = xmlNode.getNamespaceUri();
            value = valueNode.getTextContent();
            field = XmpPropertyFactory.create(localName, nodeName, namespace, XmpValue.fromString(value));
        }
        else if (valueNode.getAttributes() == null || valueNode.getAttributes().getAttribute(StringFormatter.join(getNamespaceProvider().getEncoding(),":","resource") )== null)
        {
            field = XmpPropertyFactory.create(xmlNode.getLocalName(), xmlNode.getNodeName(), xmlNode.getNamespaceUri(), XmpValue.fromString(StringFormatter.EMPTY_STRING));
        }
        else
        {
            XmlAttribute attr = valueNode.getAttributes().getAttribute(StringFormatter.join(getNamespaceProvider().getEncoding(),":","resource") );
            if (attr == null)
            {
                throw new PdfException("Wrong format of XmlNode");
            }

            localName = xmlNode.getLocalName();
            nodeName = xmlNode.getNodeName();
            namespace = xmlNode.getNamespaceUri();
            value = attr.getNodeValue();
            field = XmpPropertyFactory.create(localName, nodeName, namespace, XmpValue.fromString(value));
        }

        // Replaces whatever property the node held; any qualifiers that normalizeElement found
        // were already added before this point.
        setProperty(field);
    }

    /** 
     Disables the check for valid URIs
     
     @param disabled 
     If this parameter is set to true the URI will not be recognized as valid.
    */
    public void setUriCheckDisabled(boolean disabled)
    {
        uriCheckDisabled = disabled;
    }
    private boolean uriCheckDisabled = false;

    /** 
     Checks whether the value is a valid URI.
    */
    public boolean isValidUri()
    {
        // When the check is disabled, serialize always writes the value as text content instead of
        // as a resource attribute.
        if (uriCheckDisabled)
        {
            return false;
        }
        else
        {
            return uriPattern.isMatch(getProperty().getValue().toString());
        }
    }
    /**
     * Accepts http, https or ftp addresses whose host ends in a dot and two or three letters,
     * followed by an optional port and path. The last character must not be a period, comma,
     * parenthesis or whitespace.
     */
    private static Regex uriPattern = new Regex("^(http|https|ftp)\\://[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,\\'/\\\\\\+&amp;%\\$#\\=~])*[^\\.\\,\\)\\(\\s]$");

    @Override
    public int getType()  
    {
        return 2;
    }

    /** 
     Checks whether the specified qualifier may be added.
    */
    @Override
    protected final boolean canAddQualifier(XmpProperty field)
    {
        // A property whose full name equals the provider's prefix takes no qualifiers at all. One
        // whose full name equals the provider's filter takes any qualifier except the language
        // property. Any other property takes everything.
        if (StringFormatter.areEqual(getProperty().getFullName(), getNamespaceProvider().getPrefix()))
        {
            return false;
        }

        return !StringFormatter.areEqual(getProperty().getFullName(), getNamespaceProvider().getFilter()) || !XmpProperty.isSameProperty(field, XmpProperty.langProperty());

    }

    @Override
    public NodeBase serialize() 
    {
        // A node still holding the empty property set by the base constructor has no name to
        // write, so it is refused.
        if (XmpProperty.isSameName(getProperty(), XmpProperty.emptyProperty()))
        {
            throw new FontException("Element is not initialized.");
        }

        XmlElement xmlElement = getDocument().createElement(getProperty().getNamespace(), getProperty().getLocalName(), getProperty().getPrefix());
        XmlElement valueElement = appendQualifiers(xmlElement);
        // The resource form writes the raw toString of the value as an attribute on valueElement.
        // That element is either xmlElement itself or the inner value element made by
        // appendQualifiers; the outer element is returned in both cases.
        if (isValidUri())
        {
            XmlAttribute attr = getDocument().createAttribute(getNamespaceProvider().getEncoding(), "resource", getNamespaceProvider().getSubtype());
            attr.setNodeValue(getProperty().getValue().toString());
            valueElement.getAttributes().appendAttribute(attr);
        }
        else
        {
            valueElement.setTextContent(AbstractNode.valueToString(getProperty().getValue()));
        }

        return xmlElement;
    }

    /** 
     determines is the provided NodeBase corresponds to this node
    */ 
    @Override
    public boolean isPropertyNode(NodeBase xmlNode)
    {
        if (xmlNode == null)
        {
            return false;
        }

        // For the qualified shape, the test is repeated on the child named with the encoding and
        // ":value" inside the first child, or inside the node itself when it has no child named by
        // getType. If that child is missing, the recursive call receives null and yields false.
        if (isAltTextElement(xmlNode))
        {
            NodeBase description = AbstractNode.findChildElement(xmlNode, getNamespaceProvider().getType());
            return isPropertyNode(AbstractNode.findChildElement(description == null ? xmlNode : xmlNode.getFirstChild(), StringFormatter.join(getNamespaceProvider().getEncoding(),":value")));
        }
        else if (xmlNode.getNodeType() == 1 && xmlNode.hasChildNodes() && xmlNode.getFirstChild().getNodeType() == 3)
        {
            return true;
        }
        else if (xmlNode.getNodeType() == 1 && !xmlNode.hasChildNodes() && xmlNode.getAttributes() != null && xmlNode.getAttributes().getAttribute(StringFormatter.join(getNamespaceProvider().getEncoding(),":","resource")) != null)
        {
            return true;
        }
        else if (xmlNode.getNodeType() == 1 && StringFormatter.areEqual(xmlNode.getTextContent(), StringFormatter.EMPTY_STRING))
        {
            return true;
        }

        return false;
    }
}
