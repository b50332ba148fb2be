package app.geo.layer.document.engine;

/**
 * The engine that edits a document model.
 */
public interface DocumentEngine {
}
