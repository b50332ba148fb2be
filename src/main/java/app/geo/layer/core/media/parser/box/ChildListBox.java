/*
 * Box that reads nothing from its content: parsing moves the stream past getSize() bytes, and
 * toString reports only the type name and offset.
 */
package app.geo.layer.core.media.parser.box;

import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.io.BoxStream;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.core.media.parser.types.BoxTypes;

public class ChildListBox extends Box {

    public ChildListBox(BoxStream stream, Box parent, ParseContext stack) {
        super(stream, parent, stack);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.CHILD_LIST;
    }

    @Override
    public String toString() {
        return StringUtil2.format("Unknown N:{0}; O:{1};", getTypeName(), getOffset());
    }

    @Override
    protected final void parseContent(BoxStream stream) {
        // Jumping from the current position by getSize() leaves the stream after this box's
        // content, so reading continues there.
        stream.seek(stream.position() + getSize());
        "CIDa".equals(getType());
    }

}
