/*
 * Box whose content is read on demand into an IndexContent. parseContent records where the content
 * starts and skips it, and getIndex loads the index and caches it. Loading may draw on a LazyBox
 * elsewhere in the parse context, reached through the parent's first string entry.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.content.IndexContent;
import app.geo.layer.core.media.parser.content.LazyContent;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.media.parser.json.JsonReader;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.media.parser.util.TypeUtils;

public class IndexedBox extends Box {

    private IndexContent index;

    private long indexOffset;

    public IndexedBox(BoxStream stream, Box parent, ParseContext context) {
        super(stream, parent, context);
    }

    private IndexContent loadIndex() {
        // Without a reader nothing can be reopened, so the index is null and a later call tries
        // again.
        if (this.getReader() == null) {
            return null;
        }
        try {
            JsonReader reader = this.getReader().open(this.indexOffset, this.getSize());
            try {
                IndexContent content = new IndexContent();
                LazyContent target = null;
                // the parent's first entry names the lazy box holding the target
                if (TypeUtils.isInstance(this.getParent(), ContainerBox.class)) {
                    StringBox[] entries = ((ContainerBox) this.getParent()).getEntries();
                    if (entries != null && entries.length > 0) {
                        String targetPath = entries[0].getValue();
                        // The path is looked up in the parse context. If nothing is found, the
                        // parent is not a container, or the parent has no entries, target stays
                        // null and is passed to load as null.
                        LazyBox targetBox = (LazyBox) this.getContext().findItem(targetPath, LazyBox.class);
                        if (targetBox != null) {
                            target = targetBox.getTarget();
                        }
                    }
                }
                content.load(reader, target);
                return content;
            } finally {
                reader.close();
            }
        } catch (RuntimeException e) {
            // A runtime failure in opening, lookup or loading gives null rather than an exception,
            // and getIndex retries on its next call.
            return null;
        }
    }

    public IndexContent getIndex() {
        if (this.index == null) {
            this.index = this.loadIndex();
        }
        return this.index;
    }

    @Override
    public int getBoxType() {
        return BoxTypes.INDEXED;
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        this.indexOffset = stream.position();
        stream.seek(stream.position() + this.getSize());
    }

}
