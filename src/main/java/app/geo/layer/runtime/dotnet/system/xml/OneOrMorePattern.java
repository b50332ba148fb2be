package app.geo.layer.runtime.dotnet.system.xml;

/**
 * Allows one or more repetitions of a pattern.
 */
final class OneOrMorePattern extends Pattern {
   private final PatternFactory factory;
   private final Pattern pattern;

   OneOrMorePattern(PatternFactory factory, Pattern pattern) {
      this.factory = factory;
      this.pattern = pattern;
   }
}
