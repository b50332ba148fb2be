package app.geo.layer.runtime.dotnet.system.xml;

/**
 * Builds the pattern for one particle of a content model.
 */
abstract class ParticleBuilder {
}
