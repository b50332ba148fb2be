/*
 * Container box with the empty type id. Its parseContent reads nothing, so only what the
 * constructor and ContainerBox do applies to it.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class EmptyBox2 extends ContainerBox {

    public EmptyBox2(BoxStream stream, Box parent, ParseContext stack) {
        super(stream, parent, stack);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.EMPTY;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
    }

}
