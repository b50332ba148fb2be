/*
 * Box that records, in value, the stream position at which its content begins, then moves the
 * stream past size bytes so the next box can be read.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.constants.BoxTypes;
import app.geo.layer.core.media.parser.stream.BoxStream;

public class LongValueBox extends Box {
    private long value;

    @Override
    public int getBoxType() {
        return BoxTypes.LONG_VALUE;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        this.value = stream.getPosition();
        stream.setPosition(stream.getPosition() + getSize());
    }

    public LongValueBox(BoxStream stream, Box box, ParseContext parseContext) {
        super(stream, box, parseContext);
    }
}
