/*
 * Represents an attribute in the node tree: its prefix, local name and namespace are interned and
 * held as one cached name, and its value is held as child nodes, normally a single text node. The
 * xml:lang, xml:space, base URI and schema declaration all come from the owner element, with
 * fallbacks when there is none. The fixed flag marks a value that was not set explicitly. Such an
 * attribute reports itself as not specified and writes nothing, and setValue clears the flag.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.runtime.dotnet.system.exceptions.ArgumentException;
import app.geo.layer.runtime.dotnet.system.text.StringUtil2;

public class AttributeNode extends Node implements SchemaInfoHolder {
   boolean fixed;
   private SchemaInfo typeDef;
   private NodeName qname;

   /**
    * When preChecked is false, a null prefix or namespace becomes empty, the names are validated
    * and all three strings are interned in the document's name table; callers passing preChecked
    * true must supply names already in that form. checkNamespace turns on the reserved-namespace
    * checks for xmlns and xml.
    */
   AttributeNode(String prefix, String localName, String namespaceUri, Document document, boolean preChecked, boolean checkNamespace) {
      super(document);
      if(!preChecked) {
         if(prefix == null) {
            prefix = StringUtil2.EMPTY;
         }

         if(namespaceUri == null) {
            namespaceUri = StringUtil2.EMPTY;
         }
      }

      // A prefixed declaration such as xmlns:a and the default declaration xmlns must both carry
      // the xmlns namespace URI, otherwise ArgumentException is thrown.
      if(checkNamespace && ("xmlns".equals(prefix) || "".equals(prefix) && "xmlns".equals(localName))) {
         if(!"http://www.w3.org/2000/xmlns/".equals(namespaceUri)) {
            throw new ArgumentException("Invalid attribute namespace for namespace declaration.");
         }
      }

      if(checkNamespace && "xml".equals(prefix) && !"http://www.w3.org/XML/1998/namespace".equals(namespaceUri)) {
         throw new ArgumentException("Invalid attribute namespace for namespace declaration.");
      }

      if(!preChecked) {
         // An empty prefix is allowed; a non-empty one must pass the same name check as the local
         // name.
         if(!"".equals(prefix) && !NameValidator.isValidName(prefix)) {
            throw new ArgumentException("Invalid attribute prefix.");
         }

         if(!NameValidator.isValidName(localName)) {
            throw new ArgumentException("Invalid attribute local name.");
         }

         prefix = document.getNameTable().add(prefix);
         localName = document.getNameTable().add(localName);
         namespaceUri = document.getNameTable().add(namespaceUri);
      }

      // The final name comes from the document's name cache, so attributes with the same prefix,
      // local name and namespace share one NodeName.
      this.qname = document.getNameCache().lookup(prefix, localName, namespaceUri, true);
   }

   @Override
   public String getPrefix() {
      return this.qname.prefix;
   }

   @Override
   public String getLocalName() {
      return this.qname.localName;
   }

   /**
    * Attributes are not children of their element, so the parent is always null; the element is
    * reached through getOwnerElement instead.
    */
   @Override
   public Node getParentNode() {
      return null;
   }

   @Override
   public String getNamespaceUri() {
      return this.qname.namespaceUri;
   }

   @Override
   public void writeContentTo(NodeWriter writer) {
      for(Node child = this.getFirstChild(); child != null; child = child.getNextSibling()) {
         child.writeTo(writer);
      }

   }

   @Override
   public Node appendChild(Node child) {
      return super.appendChild(child);
   }

   @Override
   final String getXmlLang() {
      String lang;
      if(this.getOwnerElement() != null) {
         lang = this.getOwnerElement().getXmlLang();
      } else {
         lang = StringUtil2.EMPTY;
      }

      return lang;
   }

   public boolean isSpecified() {
      boolean specified;
      if(!this.fixed) {
         specified = true;
      } else {
         specified = false;
      }

      return specified;
   }

   @Override
   public void writeTo(NodeWriter writer) {
      if(!this.fixed) {
         String prefix;
         if(this.qname.prefix.length() > 0) {
            prefix = this.qname.prefix;
         } else {
            prefix = StringUtil2.EMPTY;
         }

         writer.writeStartAttribute(prefix, this.qname.localName, this.qname.namespaceUri);
         this.writeContentTo(writer);
         writer.writeEndAttribute();
      }

   }

   public Element getOwnerElement() {
      return this.findOwnerElement();
   }

   @Override
   final int getXmlSpace() {
      int space;
      if(this.getOwnerElement() != null) {
         space = this.getOwnerElement().getXmlSpace();
      } else {
         space = 0;
      }

      return space;
   }

   @Override
   public Node removeChild(Node child) {
      return super.removeChild(child);
   }

   @Override
   public int getNodeType() {
      return 2;
   }

   @Override
   public String getBaseUri() {
      String baseUri;
      if(this.getOwnerElement() != null) {
         baseUri = this.getOwnerElement().getBaseUri();
      } else {
         baseUri = StringUtil2.EMPTY;
      }

      return baseUri;
   }

   @Override
   final int getNodeKind() {
      return 2;
   }

   @Override
   public void setValue(String value) {
      if(this.isReadOnly()) {
         throw new ArgumentException("Attempt to modify a read-only node.");
      } else {
         // The document is notified with the old and new text before any child is changed.
         this.getOwnerDocument().onValueChanging(this, this.getInnerText(), value);
         Node child = this.getFirstChild();
         if(!(child instanceof TextNode)) {
            child = null;
         }

         // a single text child is updated in place, anything else is replaced by a new text node
         if(child != null && this.getFirstChild().getNextSibling() == null) {
            child.setValue(value);
         } else {
            this.removeAllChildren();
            this.appendChildNode(this.getOwnerDocument().createTextNode(value), false);
         }

         // An explicit set makes the attribute specified, so writeTo emits it again.
         fixed = false;
      }

   }

   @Override
   public String getValue() {
      return this.getInnerText();
   }

   @Override
   public SchemaInfo getTypeDef() {
      return this.typeDef;
   }

   @Override
   public String getName() {
      return this.qname.formatName(this.getOwnerDocument().getNameCache());
   }

   /**
    * Resolves the declaration through the compiled schema: the owner element's name selects an
    * element declaration, and that declaration's attributes are searched by this attribute's name.
    * The result is null when there is no owner, no schema set or no matching element.
    */
   final SchemaAttribute getSchemaAttribute() {
      if(this.getOwnerElement() == null) {
         return null;
      } else {
         SchemaElement element;
         if(this.getOwnerDocument().getSchemaSet() != null) {
            element = this.getOwnerDocument().getSchemaSet().getCompiledSchema().getElements().get(this.getOwnerElement().getName());
         } else {
            element = null;
         }

         return element != null?element.findAttribute(this.getName()):null;
      }
   }

   @Override
   public Document getOwnerDocument() {
      return super.getOwnerDocument();
   }

   @Override
   public Node cloneNode(boolean deep) {
      Document document = this.getOwnerDocument();
      NodeName name = this.qname;
      // The names are already interned and were validated when this attribute was built, so the
      // copy is created with preChecked true and checkNamespace false.
      Node copy = document.createAttribute(name.prefix, name.localName, name.namespaceUri, true, false);
      if(deep) {
         for(Node child = this.getFirstChild(); child != null; child = child.getNextSibling()) {
            copy.appendChildNode(child.cloneNode(deep), false);
         }
      }

      return copy;
   }

   @Override
   public void setTypeDef(SchemaInfo typeDef) {
      this.typeDef = typeDef;
   }

   @Override
   public Node insertBefore(Node newChild, Node refChild) {
      return super.insertBefore(newChild, refChild);
   }
}
