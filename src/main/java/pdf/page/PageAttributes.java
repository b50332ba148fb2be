package pdf.page;

/**
 * The attributes a page holds.
 */
public interface PageAttributes {
}
