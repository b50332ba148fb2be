package app.geo.layer.runtime.dotnet.system.xml;

/**
 * Joins patterns into sequences.
 */
interface PatternCombiner {
   /** A pattern that allows what first allows followed by what second allows. */
   Pattern group(Pattern first, Pattern second);
}
