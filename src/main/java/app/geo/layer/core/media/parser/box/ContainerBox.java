/*
 * Represents a box whose content is a run of child boxes read one after another from the stream.
 * parseContent walks the stream, creates each child through Box.create and collects the non-null
 * results into the children array. setChildren can replace that array, dropping nested containers,
 * and getEntries exposes the StringBox children chosen by EntryFilter.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.collections.ResizableList;
import app.imaging.internal.document.page.ParseContext;
import app.geo.layer.core.media.parser.constants.BoxTypes;
import app.geo.layer.core.media.parser.filter.ArrayFilter;
import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.TypeUtils;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

public class ContainerBox extends Box {
    /**
     * Null until parsing or setChildren fills it; the parsing constructor turns a null value into
     * an empty array.
     */
    private Box[] children;

    public ContainerBox() {
    }

    // Keeps only the boxes that are not containers themselves.
    public void setChildren(Box[] boxArr) {
        ResizableList resizableList = new ResizableList();
        for (Box box : boxArr) {
            if (!TypeUtils.isInstanceOf(box, ContainerBox.class)) {
                resizableList.append(box);
            }
        }
        this.children = (Box[]) resizableList.toArray(new Box[0]);
    }

    public StringBox[] getEntries() {
        return (StringBox[]) ArrayFilter.filter(getChildren(), new EntryFilter(this), StringBox.class);
    }

    @Override
    public int getBoxType() {
        return BoxTypes.CONTAINER;
    }

    @Override
    public String toString() {
        return StringUtil2.format("N:{0}; L:{1}; O:{2}; C:{3}", getTypeName(), getSize(), getOffset(), getChildren().length);
    }

    public ContainerBox(BoxStream stream, Box box, ParseContext parseContext) {
        super(stream, box, parseContext);
        // Gives getChildren and toString an empty array rather than null when nothing was parsed.
        if (this.children == null) {
            this.children = new Box[0];
        }
    }

    @Override
    protected void parseContent(BoxStream stream) {
        if (getSize() > 0) {
            ResizableList resizableList = new ResizableList();
            // Reads children until the position reaches offset + size + 8; for offset 100 and size
            // 40 the loop stops at position 148.
            while (stream.getPosition() < getOffset() + getSize() + 8) {
                // Child boxes start at even positions.
                if (stream.getPosition() % 2 == 1) {
                    stream.setPosition(stream.getPosition() + 1);
                }
                int boxType = Box.toTypeCode(stream.readBytes(4));
                // Rewinds the four type bytes so Box.create starts at the child's own beginning.
                stream.setPosition(stream.getPosition() - 4);
                Box child = Box.create(stream, getContext(), this, boxType);
                if (child != null) {
                    resizableList.append(child);
                }
            }
            Box[] boxArr = (Box[]) resizableList.toArray(new Box[0]);
            if (getChildren() != boxArr) {
                this.children = boxArr;
            }
        }
    }

    public Box[] getChildren() {
        return this.children;
    }
}
