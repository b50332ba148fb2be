package pdf.page;

/**
 * The contents a document root gives.
 */
public interface StreamContents {
}
