/*
 * Marker box that keeps only the position where its content begins and moves the stream past
 * getSize() bytes without reading them.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.marker.MarkerBox;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class OffsetBox extends Box implements MarkerBox {

    private long valueOffset;

    public OffsetBox(BoxStream stream, Box parent, ParseContext context) {
        super(stream, parent, context);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.OFFSET;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        // The position is taken before the seek, so it points at the first content byte.
        this.valueOffset = stream.position();
        stream.seek(stream.position() + this.getSize());
    }
}
