/*
 * Accepts any page except the document's current active page, comparing the two by reference.
 */
package app.imaging.internal.document.page;

import app.imaging.internal.document.codec.core.filters.Filter;

final class PageNotEqualFilter extends Filter<PageView> {
    private Document context;

    PageNotEqualFilter(Document owner, Document context) {
        super();
        this.context = context;
    }
        
    @Override
    public final boolean matches(Object child) {
        // The active page is read on every call, so a change of active page affects the next
        // match.
        return ((PageView) child != context.getActivePage());
    }
}
