package pdf.engine.core.document.pages.resources;

/**
 * The resources of a page.
 */
public interface PageResources {
}
