/*
 * Box whose body holds a value and a length: parseContent keeps the first unsigned int in value,
 * then seeks the reader to the second plus getSize(). The no-argument constructor parses nothing
 * and leaves value at 0.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.context.CipherEngine;
import app.geo.layer.core.context.ParseContext;

public class LongBox extends Box {
    private CipherEngine cache;
    private long value;

    public LongBox() {
    }

    public LongBox(BoxStream reader1, Box parent, ParseContext context) {
        super(reader1, parent, context);
    }

    @Override
    protected final void release() {
        if (cache != null) {

            throw null;
        }
        super.release();
    }

    @Override
    public int getBoxType() {
        return BoxTypes.LONG;
    }

    @Override
    protected final void parseContent(BoxStream reader1) {
        value = reader1.readUnsignedInt();
        long size2 = reader1.readUnsignedInt();
        // Example: size2 = 40 and getSize() = 8 seek to 48.
        reader1.seek(size2 + getSize());
    }
}
