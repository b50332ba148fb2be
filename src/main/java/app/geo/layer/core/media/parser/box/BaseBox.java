/*
 * Container box with the base type id. Its parseContent reads nothing, so apart from the type id
 * it behaves as ContainerBox does; the no-argument constructor builds it without a stream.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class BaseBox extends ContainerBox {

    public BaseBox() {
    }

    public BaseBox(BoxStream boxReader, Box parent, ParseContext stack) {
        super(boxReader, parent, stack);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.BASE;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
    }
}
