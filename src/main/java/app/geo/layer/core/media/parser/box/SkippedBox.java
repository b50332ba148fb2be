/*
 * Box whose content is ignored: parsing only advances the stream by size bytes so the following
 * box starts where this one ends.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.constants.BoxTypes;
import app.geo.layer.core.media.parser.stream.BoxStream;

public class SkippedBox extends Box {
    @Override
    public int getBoxType() {
        return BoxTypes.SKIPPED;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        stream.getPosition();
        stream.setPosition(stream.getPosition() + getSize());
    }

    public SkippedBox(BoxStream stream, Box box, ParseContext parseContext) {
        super(stream, box, parseContext);
    }
}
