/*
 * Base type for boxes read from a BoxStream. The constructor reads a header (an offset, a
 * four-character type and, for non-container types, a non-negative size) and then hands the stream
 * to the subclass's parseContent. Box.create maps a numeric type id to a concrete subclass, so
 * building a box and parsing it are one step, and typeIdFromName turns a name into such an id by
 * matching the constants of BoxTypes. Each box keeps its reader, parent and ParseContext, and
 * getChildrenOfType walks ContainerBox children recursively to collect boxes of a given class.
 */
package app.geo.layer.core.media.parser.box;

import app.geo.layer.core.media.parser.stream.BoxStream;
import app.geo.layer.core.media.parser.types.BoxTypes;
import app.geo.layer.core.media.parser.reflect.TypeUtils;
import app.geo.layer.core.media.parser.util.StringUtil2;
import app.geo.layer.core.media.parser.util.ValueList;
import app.geo.layer.core.enums.ArrayFormatter;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.core.context.ParseContext;

import java.lang.reflect.Array;

public abstract class Box extends ImageReader {
    private BoxStream reader;
    private Box parent;
    private ParseContext context;
    private String type;
    private int size;
    /**
     * Set from the first unsigned int of the header, minus 4.
     */
    private long offset;

    public Box() {
    }

    /**
     * Parsing runs inside this constructor, so isContainer, getBoxType and parseContent are called
     * on the subclass before its own field initializers run; getBoxType must return a constant
     * that needs no instance state, and subclass fields filled by parseContent must have no
     * initializers that would overwrite them.
     */
    protected Box(BoxStream reader, Box parent, ParseContext cxt) {
        this.reader = reader;
        this.parent = parent;
        this.context = cxt;

        if (reader != null) {
            // Example: if the unsigned int read here is 100, offset becomes 96.
            offset = reader.readUnsignedInt() - 4L;
            String s = reader.readString(4);
            if (!StringUtil2.sameText(this.type, s)) {
                this.type = s;
            }

            // Container boxes carry no size field of their own
            if (!isContainer()) {
                // The size is read as a signed int and a negative value is rejected, so size is
                // never below 0; for container types it is never read and stays 0.
                int sx = reader.readInt();
                if (sx < 0) {
                    throw new IllegalArgumentException("Invalid box size: " + sx);
                }
                if (this.size != sx) {
                    this.size = sx;
                }
            }

            // Runs only after the header is consumed, so parseContent starts at the box body and
            // can already use getSize().
            parseContent(reader);
        }
    }

    /**
     * Depth-first search: a matching box is returned alone and its own children are not searched,
     * a non-container that does not match yields an empty array, and a container concatenates its
     * children's results in child order; every array is created with searchClass as its component
     * type.
     */
    private <T extends Box> T[] findAllOfType(Box item, Class<?> searchClass) {
        if (TypeUtils.isInstanceOf(item, searchClass)) {
            T[] result = (T[]) Array.newInstance(searchClass, 1);
            result[0] = (T) item;
            return result;
        }

        T[] result;

        if (!(item instanceof ContainerBox)) {
            result = (T[]) Array.newInstance(searchClass, 0);
        } else {
            ResizableList<T> children = new ResizableList<T>();
            ContainerBox rs = (ContainerBox) item;
            Box[] childBoxes = rs.getChildren();
            for (Box i : childBoxes) {
                T[] items = findAllOfType(i, searchClass);
                children.appendArray(items);
            }
            result = children.toArray((T[]) Array.newInstance(searchClass, 0));
        }
        return result;
    }

    /**
     * Looks for a BoxTypes constant whose normalized name, after "form_" is replaced with
     * StringUtil2.REPLACEMENT, matches the normalized input under sameText; the first match's
     * value, stored as Long, is returned as int, and no match gives BoxTypes.UNKNOWN. Names and
     * values are fetched on every call and paired by index, so both lists must keep one order.
     */
    public static int typeIdFromName(String name) {
        String s = StringUtil2.normalize(name);
        String[] names = ArrayFormatter.namesOf(TypeUtils.constantsOf(BoxTypes.class));
        ValueList values = ArrayFormatter.valuesOf(TypeUtils.constantsOf(BoxTypes.class));

        for (int i = 0; i < names.length; i++) {
            Long id = (Long) values.get(i);
            String s2 = StringUtil2.replace(StringUtil2.normalize(names[i]), "form_", StringUtil2.REPLACEMENT);
            if (StringUtil2.sameText(s2, s)) {
                return id.intValue();
            }
        }

        return BoxTypes.UNKNOWN;
    }

    // Instantiates the box class that matches the given type id
    public static Box create(BoxStream reader1, ParseContext context, Box parent, int id) {
        // Each constructor parses from reader1 at once, so the stream must sit at a box header; an
        // id with no branch here, including UNKNOWN, produces an UnknownBox.
        if (id == BoxTypes.CONTAINER) {
            return new ContainerBox(reader1, parent, context);
        }
        if (id == BoxTypes.IMAGE) {
            return new ImageBox(reader1, parent, context);
        }
        if (id == BoxTypes.SAMPLE_TABLE) {
            return new SampleTableBox(reader1, parent, context);
        }
        if (id == BoxTypes.CHUNK) {
            return new ChunkBox(reader1, parent, context);
        }
        if (id == BoxTypes.EMPTY) {
            return new EmptyBox(reader1, parent, context);
        }

        if (id == BoxTypes.ITEM) {
            return new ItemBox(reader1, parent, context);
        }
        if (id == BoxTypes.LOCATOR) {
            return new LocatorBox(reader1, parent, context);
        }
        if (id == BoxTypes.EXTENT) {
            return new ExtentBox(reader1, parent, context);
        }

        if (id == BoxTypes.HEADER) {
            return new HeaderBox(reader1, parent, context);
        }
        if (id == BoxTypes.COLOR) {
            return new ColorBox(reader1, parent, context);
        }
        if (id == BoxTypes.SIZE) {
            return new SizeBox(reader1, parent, context);
        }
        if (id == BoxTypes.MEDIA) {
            return new MediaBox(reader1, parent, context);
        }
        if (id == BoxTypes.NAME) {
            return new NameBox(reader1, parent, context);
        }
        if (id == BoxTypes.TABLE) {
            return new TableBox(reader1, parent, context);
        }
        if (id == BoxTypes.TRACK) {
            return new TrackBox(reader1, parent, context);
        }

        if (id == BoxTypes.LONG) {
            return new LongBox(reader1, parent, context);
        }
        if (id == BoxTypes.LIST) {
            return new ListBox(reader1, parent, context);
        }
        if (id == BoxTypes.BIT) {
            return new BitBox(reader1, parent, context);
        }

        if (id == BoxTypes.POINT) {
            return new PointBox(reader1, parent, context);
        }
        if (id == BoxTypes.STRING) {
            return new StringBox(reader1, parent, context);
        }
        if (id == BoxTypes.SHAPE) {
            return new ShapeBox(reader1, parent, context);
        }
        if (id == BoxTypes.DATA) {
            return new DataBox(reader1, parent, context);
        }
        if (id == BoxTypes.UNSUPPORTED) {
            return new UnsupportedBox(reader1, parent, context);
        }
        return new UnknownBox(reader1, parent, context);
    }

    public ParseContext getContext() {
        return context;
    }

    public int getSize() {
        return size;
    }

    /**
     * The search starts at this box itself: if it is an instance of searchClass the result holds
     * only this box.
     */
    public <TItem extends Box> TItem[] getChildrenOfType(Class<?> searchClass) {
        return findAllOfType(this, searchClass);
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        // Looks up the BoxTypes key for this box's id, passes it through StringUtil2.toHex and
        // turns underscores in the result into colons.
        String result = ArrayFormatter.typeKey(BoxTypes.class, getBoxType());
        return StringUtil2.replace(StringUtil2.toHex(result), "_", ":");
    }

    public Box getParent() {
        return parent;
    }

    public abstract int getBoxType();

    @Override
    public String toString() {
        return StringUtil2.format("N:{0}; O:{1};", getTypeName(), offset);
    }

    public BoxStream getReader() {
        return reader;
    }

    protected abstract void parseContent(BoxStream reader);

    /**
     * The answer decides whether the constructor reads a size field, so adding a container type
     * here also changes how its header is parsed.
     */
    public boolean isContainer() {
        return getBoxType() == BoxTypes.SAMPLE_TABLE ||
                getBoxType() == BoxTypes.CHUNK ||
                getBoxType() == BoxTypes.EMPTY ||
                getBoxType() == BoxTypes.IMAGE;
    }

    public long getOffset() {
        return offset;
    }
}
