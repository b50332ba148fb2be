package app.geo.layer.runtime.dotnet.system.xml;

/**
 * The declaration of an element's content.
 */
interface ElementDecl {
   /** True when any content is allowed. */
   boolean isUnrestricted();

   /** True when no content is allowed. */
   boolean isEmpty();
}
