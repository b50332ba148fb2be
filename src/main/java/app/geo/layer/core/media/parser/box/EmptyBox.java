/*
 * Container box type that parses no body; its id is in isContainer's list, so no size field is
 * read and getSize() stays 0.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.context.ParseContext;

public class EmptyBox extends ContainerBox {

    public EmptyBox(BoxStream reader1, Box parent, ParseContext context) {
        super(reader1, parent, context);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.EMPTY;
    }

    @Override
    protected final void parseContent(BoxStream reader1) {
    }
}
