package pdf.page;

/**
 * The attributes a page holds.
 */
public interface PageAttributes {
    /** The page's resource dictionary. */
    pdf.resources.PdfResources getResources();
}
