package app.geo.layer;

/**
 * Reads the features of a document.
 */
interface FeatureReader {
}
