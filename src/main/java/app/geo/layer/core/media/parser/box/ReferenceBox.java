/*
 * Box whose content becomes a ReferenceData on demand. parseContent records the start offset and
 * skips the content, and getTarget builds the data on its first call and caches it.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.reference.ReferenceData;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class ReferenceBox extends Box {

    private ReferenceData target;

    private long referenceOffset;

    public ReferenceBox(BoxStream stream, Box parent, ParseContext stack) {
        super(stream, parent, stack);
    }

    private ReferenceData loadTarget() {
        BoxStream stream = this.getReader().open(this.referenceOffset, this.getSize());
        try {
            // Errors are not caught here; they reach the caller of getTarget. The stream is still
            // closed, and target stays null, so a later call retries.
            return new ReferenceData(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }

        }
    }

    public ReferenceData getTarget() {
        if (this.target == null) {
            this.target = this.loadTarget();
        }
        return this.target;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.REFERENCE;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        this.referenceOffset = stream.position();
        stream.seek(stream.position() + this.getSize());
    }
}
