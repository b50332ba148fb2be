package app.geo.layer.runtime.dotnet.system.xml;

/**
 * Allows what either of two patterns allows.
 */
final class ChoicePattern extends Pattern {
   private final Pattern first;
   private final Pattern second;

   ChoicePattern(Pattern first, Pattern second) {
      this.first = first;
      this.second = second;
   }
}
