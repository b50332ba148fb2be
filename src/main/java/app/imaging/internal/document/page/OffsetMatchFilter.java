/*
 * Accepts a box whose offset minus 8 equals the offset of the first registry in the array: a box
 * at offset 108 matches a registry at 100.
 */
package app.imaging.internal.document.page;

import app.geo.layer.core.media.parser.box.Box;
import app.imaging.internal.document.codec.core.filters.Filter;
import app.imaging.internal.document.registry.BoxRegistry;

final class OffsetMatchFilter extends Filter {
    private BoxRegistry[] filevars;

    OffsetMatchFilter(Document owner,
        BoxRegistry[] filevars) {
        super();
        this.filevars = filevars;
    }
        
    @Override
    public final boolean matches(Object child) {
        return (((Box)child).getOffset() - 8L) ==
                (filevars[0].getOffset());
    }
}
