/*
 * Box whose content is parsed on demand. parseContent only records where the content starts and
 * skips it, and getTarget reads the content into a LazyContent on first use and caches it.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.content.LazyContent;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.json.JsonReader;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class LazyBox extends Box {

    private LazyContent target;

    private long targetOffset;

    public LazyBox() {
    }

    public LazyBox(BoxStream stream, Box parent, ParseContext stack) {
        super(stream, parent, stack);
    }

    private LazyContent loadTarget() {
        try {
            JsonReader reader = this.getReader().open(this.targetOffset, this.getSize());
            try {
                LazyContent content = new LazyContent();
                content.load(reader);
                return content;
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure while opening or loading yields null instead of throwing.
            // Because target stays null, each later getTarget call tries again.
            return null;
        }
    }

    public LazyContent getTarget() {
        if (this.target == null) {
            this.target = this.loadTarget();
        }

        return this.target;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.LAZY;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        // The offset is taken before the seek, because loadTarget reopens the stream from here.
        this.targetOffset = stream.position();
        stream.seek(stream.position() + this.getSize());
    }
}
