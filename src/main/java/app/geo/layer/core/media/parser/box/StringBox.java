/*
 * Box whose body is a string whose length is the size read from the header.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.context.ParseContext;

public class StringBox extends Box {
    private String value;

    StringBox() {
    }

    public StringBox(BoxStream reader1, Box parent, ParseContext context) {
        super(reader1, parent, context);
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.STRING;
    }

    @Override
    protected final void parseContent(BoxStream reader1) {
        // getSize() was set by the Box constructor before this runs; with the no-argument
        // constructor nothing is parsed and getValue returns null.
        value = reader1.readString(getSize());
    }
}
