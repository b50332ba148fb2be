package app.geo.layer.runtime.dotnet.system.xml;

import java.util.Map;

/**
 * Supplies the element declarations and the shared patterns that content models are built from.
 */
interface PatternFactory {
   /** The element declarations, by element name. */
   Map<String, ElementDecl> getElementDecls();

   PatternCombiner getCombiner();

   /** The pattern that allows any content. */
   Pattern getUnrestrictedPattern();

   /** The pattern that allows no content. */
   Pattern getEmptyPattern();
}
