package app.geo.layer.imaging.internal.core.boxes;

import app.geo.layer.core.media.parser.box.Box;
import app.geo.layer.imaging.internal.core.streams.BoxStream;
import app.imaging.internal.document.page.ParseContext;

/**
 * Box whose content is skipped: parsing only moves the stream past it.
 */
public abstract class PositionAdvancer extends Box {
    private long lastPosition = 0;

    public PositionAdvancer(BoxStream reader, Box parent, ParseContext parseContext) {
        super(reader, parent, parseContext);
    }

    @Override
    protected final void parseContent(BoxStream s) {
        lastPosition = s.getPosition();
        s.setPosition(s.getPosition() + getSize());
    }
    
}
