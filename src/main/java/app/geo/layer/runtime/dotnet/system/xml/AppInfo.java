/*
 * Parses an XML Schema appinfo element from a SchemaReader into an AppInfo, keeping its source
 * attribute and the child nodes of its content as annotations. read expects the reader to be on
 * that element, reports unexpected attributes or a wrong element through the handler, and uses
 * moreNodes[0] to tell the caller whether the reader has already stopped on a following element or
 * end tag.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.runtime.dotnet.system.text.StringUtil2;

public class AppInfo extends SchemaObject {
   private String source;
   private Node[] annotations;

   /**
    * moreNodes is a one-element out parameter; it is reset to false first so that every return
    * path leaves a defined answer.
    */
   static AppInfo read(SchemaReader reader, ValidationHandler handler, boolean[] moreNodes) {
      moreNodes[0] = false;
      AppInfo appInfo = new AppInfo();
      reader.moveToElement();
      if("http://www.w3.org/2001/XMLSchema".equals(reader.getNamespaceUri()) && "appinfo".equals(reader.getLocalName())) {
         appInfo.setLineNumber(reader.getLineNumber());
         appInfo.setLinePosition(reader.getLinePosition());
         appInfo.setSourceUri(reader.getBaseUri());

         while(reader.moveToNextAttribute()) {
            if("source".equals(reader.getName())) {
               appInfo.source = reader.getValue();
            } else {
               error(handler, StringUtil2.concat(reader.getName(), " is not a valid attribute for appinfo"), null);
            }
         }

         reader.moveToElement();
         if(reader.isEmptyElement()) {
            // An empty element yields an empty array, not null.
            appInfo.setAnnotations(new Node[0]);
            return appInfo;
         }

         // The whole subtree is read into a scratch document, so the appinfo element becomes its
         // root and only that root's children are kept as annotations.
         Document document = new Document();
         document.appendChild(document.readNode(reader));
         Node root = document.getFirstChild();
         if(root != null && root.getChildNodes() != null) {
            appInfo.setAnnotations(new Node[root.getChildNodes().getCount()]);

            for(int i = 0; i < root.getChildNodes().getCount(); ++i) {
               appInfo.getAnnotations()[i] = root.getChildNodes().item(i);
            }
         }

         // reader stopped on an element or end element
         if(reader.getNodeType() == 1 || reader.getNodeType() == 15) {
            moreNodes[0] = true;
         }

         return appInfo;
      } else {
         error(handler, StringUtil2.concat("Should not happen :1: XmlSchemaAppInfo.Read, name=", reader.getName()), null);
         // Skipping the unexpected element keeps the reader in step for the caller, and null is
         // returned.
         reader.skip();
         return null;
      }
   }

   public Node[] getAnnotations() {
      return this.annotations;
   }

   public void setAnnotations(Node[] annotations) {
      this.annotations = annotations;
   }
}
