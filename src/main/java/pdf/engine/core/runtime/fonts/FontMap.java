package pdf.engine.core.runtime.fonts;

/**
 * The fonts of a document.
 */
public interface FontMap {
}
