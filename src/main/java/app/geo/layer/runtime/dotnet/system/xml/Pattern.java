package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A content-model pattern.
 */
abstract class Pattern {
   /** A pattern that allows what this one or the other allows. */
   Pattern choice(Pattern other) {
      return new ChoicePattern(this, other);
   }
}
