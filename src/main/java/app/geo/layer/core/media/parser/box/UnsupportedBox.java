/*
 * Box for the UNSUPPORTED id whose parseContent always throws NotImplementedError, so constructing
 * it with a non-null reader, as Box.create does, fails with that error; with a null reader the Box
 * constructor skips parsing.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.errors.NotImplementedError;
import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.context.ParseContext;

public class UnsupportedBox extends Box {

    public UnsupportedBox(BoxStream reader1, Box parent, ParseContext context) {
        super(reader1, parent, context);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.UNSUPPORTED;
    }

    @Override
    protected final void parseContent(BoxStream reader1) {
        throw new NotImplementedError();
    }
}
