/*
 * Box whose body is two unsigned ints: the first is read and dropped, and the second plus the
 * header size gives the position the reader seeks to.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.context.ParseContext;

public class DataBox extends Box {

    public DataBox(BoxStream reader1, Box parent, ParseContext context) {
        super(reader1, parent, context);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.DATA;
    }

    @Override
    protected final void parseContent(BoxStream reader1) {
        reader1.readUnsignedInt();
        long size2 = reader1.readUnsignedInt();
        // Example: size2 = 200 and getSize() = 16 seek to 216.
        reader1.seek(size2 + getSize());
    }
}
