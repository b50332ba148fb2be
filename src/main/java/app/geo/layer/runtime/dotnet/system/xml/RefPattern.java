package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A reference to the named group's pattern, resolved through the factory.
 */
final class RefPattern extends Pattern {
   private final PatternFactory factory;
   private final String name;

   RefPattern(PatternFactory factory, String name) {
      this.factory = factory;
      this.name = name;
   }
}
