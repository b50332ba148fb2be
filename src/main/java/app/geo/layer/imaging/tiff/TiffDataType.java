/*
 * Reads and writes one TIFF directory entry: a 16-bit tag, a 16-bit data type, a 32-bit value
 * count, then a value or offset field handled by each subclass. readDataType gets a subclass from
 * the tag factory and fills it through readValues, falling back to UnknownTag when the factory
 * returns null. writeTo emits the same header in the same order and then hands off to writeValues.
 * Ordering in compareTo uses the low 16 bits of the tag, while equals and hashCode use the full
 * stored value.
 */
package app.geo.layer.imaging.tiff;

import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.system.lang.IntFormat;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.system.lang.LongFormat;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.errors.WriteException;
import app.geo.layer.imaging.enums.TagDataType;
import app.geo.layer.imaging.enums.TagId;
import app.geo.layer.imaging.tags.UnknownTag;

/**
 * 提供表示解析的tiff数据类型的抽象类，
 * 负责从流中读取值并提供获取二进制和文本表示的方法。
 * 此类的每个实例对应于单个 TIFF 标签。
 */
public abstract class TiffDataType implements Comparable {

    /**
     * Tag number as read from the stream; readDataType overwrites it after the factory creates the
     * instance, and copyHeaderTo copies it.
     */
    private int tag;

    // region Constructors

    /**
     * 初始化从流中读取的标记。
     *
     * @param tag 从流中读取的标记。
     */
    protected TiffDataType(int tag) {
        this.tag = tag;
    }

    public static TiffDataType readDataType(app.geo.layer.imaging.io.DataReader DataReader, long position) {
        if (DataReader == null) {
            throw new app.geo.layer.imaging.internal.system.exceptions.ArgumentNullException("dataStream");
        }
        // Reads the tag and the data type as two consecutive unsigned 16-bit values, so position
        // advances 4 bytes before the count is read.
        final int[] header = DataReader.readUInt16Values(position, 2L);
        position += 4;

        final int tag = header[0];
        final int type = header[1];

        // For an entry starting at 100, the count sits at 104 and, after the next step, position
        // points at the value/offset field at 108.
        final long count = DataReader.readUInt32(position);
        position += 4; // sizeof Int32

        TiffDataType instance;
        try {
            instance = app.geo.layer.imaging.factory.TagFactory.createTag(type, tag);
            if (instance == null) {
                // Only unknown types read the value/offset field here; known types receive the
                // position of that field in readValues instead.
                final long offset = DataReader.readUInt32(position);
                instance = new UnknownTag(DataReader, type, tag, count, offset);
            }

            // Forces the stream's tag onto the instance whatever the factory constructor stored.
            instance.tag = tag;
            if (!TypeUtils.isOfType(instance, UnknownTag.class)) {
                // Masking keeps only the low 32 bits of the count before the subclass reads that
                // many values.
                instance.readValues(DataReader, position, count & 0xFFFFFFFFL);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged; only checked throwables are wrapped into
            // a ParseException that names the data type.
            throw e;
        } catch (Throwable e) {
            throw new ParseException(
                    StringUtil2.concat(
                            "InstantiationException for tag type : ",
                            IntFormat.toText(type),
                            ". ",
                            e.getMessage()),
                    e);
        }

        return instance;
    }

    /**
     * 获取此实例的值。
     *
     * @return 此实例的值。
     */
    public abstract Object getValue();

    /**
     * 标记中包含的值的数量。
     *
     * @return 标记中包含的值的数量。
     */
    public abstract long getCount();

    /**
     * Returns the low 16 bits of the stored tag, whereas getTagType returns the stored value
     * unmasked.
     */
    public final int getTag() {
        return this.tag & 0xFFFF;
    }

    public final int getTagType() {
        return this.tag;
    }

    /**
     * 创建此结构的对象副本。
     *
     * @return 此结构的对象副本。
     */
    public final TiffDataType copy() {
        // The base copy carries only the tag; values are copied only if a subclass overrides
        // copyHeaderTo.
        final TiffDataType out = newInstance();
        copyHeaderTo(out);
        return out;
    }

    /**
     * 从给定流的提供位置读取标签的值。
     *
     * @param dataStream DataReader 从中读取元数据。
     * @param offset     dataStream 中从中读取值的位置。
     * @param count      标记中包含的值的数量。
     */
    protected abstract void readValues(app.geo.layer.imaging.io.DataReader dataStream, long offset, long count);

    /**
     * 表示要写入的值。
     *
     * @return 一个值，该值指示此 TIFF 标记是否表示要写入的数据。
     */
    public final boolean isNotEmpty() {
        // Only the low 32 bits of the count are tested, so a count of 0x100000000 reports false.
        return (getCount() & 0xFFFFFFFFL) > 0;
    }

    /**
     * 创建此类类型的新实例并分配给基类类型。
     *
     * @return 此类类型的新实例。
     */
    protected abstract TiffDataType newInstance();


    // endregion

    public abstract void setValue(Object type);


    // region Accessors

    /**
     * 包含在标签中的内容类型。
     *
     * @return 包含在标签中的内容类型。
     */
    public abstract int getType();

    // endregion

    // region Methods

    /**
     * 将此实例的属性复制到另一个实例中。
     *
     * @param target 接收属性的实例。
     */
    protected void copyHeaderTo(TiffDataType target) {

        target.tag = this.tag;
    }

    // endregion


    @Override
    public int compareTo(Object o) {

        // A null argument casts to null and reaches the TypeMismatchException; a non-TiffDataType
        // argument fails at the cast instead.
        TiffDataType that = ((TiffDataType) o);
        if (that == null)
            throw new app.geo.layer.imaging.core.TypeMismatchException("Expected TiffDataType type.");
        // Tags 256 and 257 give -1, so sorting puts lower tag numbers first.
        return (this.tag & 0xFFFF) - (that.tag & 0xFFFF);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TiffDataType)) {
            return false;
        }
        TiffDataType value = (TiffDataType) obj;
        return tag == value.tag;
    }

    @Override
    public int hashCode() {
        return tag;
    }


    /**
     * 编码的结构大小。
     *
     * @return 编码的结构大小。
     */
    public abstract long getLength(app.geo.layer.imaging.io.DataWriter writer);


    /**
     * 将结构的数据偏移量映射到编码结构中。
     * @return 将结构的数据偏移量映射到编码结构中。
     */
    public abstract long getOffset();

    public final void writeTo(app.geo.layer.imaging.io.DataWriter DataWriter, long offset) {
        if (DataWriter == null) {
            throw new app.geo.layer.imaging.internal.system.exceptions.ArgumentNullException("dataStream");
        }

        try {
            // Field order matches what readDataType expects: tag, type, count, then the subclass
            // values.
            DataWriter.writeUInt16(this.tag);
            DataWriter.writeUInt16(this.getType());
            DataWriter.writeUInt32(getCount());
            writeValues(DataWriter, offset);
        } catch (RuntimeException e) {
            // Any runtime failure while writing is reported as a WriteException naming the data
            // type and the original message.
            throw new WriteException(
                    StringUtil2.concat(
                            "Unable to Write values for ",
                            app.geo.layer.imaging.formatting.ArrayFormatter.nameOf(TagDataType.class, this.getType()),
                            " Message : ",
                            e.getMessage()));
        }

    }

    @Override
    public String toString() {
        String value;
        Object innerValue = getValue();
        if (innerValue instanceof app.geo.layer.imaging.internal.system.lang.ArrayValue) {
            final app.geo.layer.imaging.internal.system.text.TextBuilder builder = new app.geo.layer.imaging.internal.system.text.TextBuilder();
            builder.appendChar('{');
            final app.geo.layer.imaging.internal.system.lang.ArrayValue array = (app.geo.layer.imaging.internal.system.lang.ArrayValue) innerValue;
            final int iLen = array.getLength();
            // Every element but the last gets a trailing ", ", and the last closes the brace, so
            // values 1, 2, 3 render as "{1, 2, 3}".
            for (int i = 0; i < iLen; ++i) {
                if (i < iLen - 1)
                    builder.appendFormat("{0}, ", array.getValue(i));
                else {
                    builder.appendObject(array.getValue(i));
                    builder.appendChar('}');
                }
            }
            // An empty array still needs its closing brace.
            if (iLen == 0)
                builder.appendChar('}');

            value = builder.toString();
        } else
            value = getValue() != null ? getValue().toString() : null;

        // Only the low 16 bits of the tag are used to look up its name.
        return StringUtil2.concat("Tag: ", app.geo.layer.imaging.formatting.ArrayFormatter.nameOf(TagId.class, this.tag & 0xFFFF),
                " Type: ", app.geo.layer.imaging.formatting.ArrayFormatter.formatValue(TagDataType.class, this.getType()),
                " Count: ", LongFormat.toText(getCount()),
                " Value: ", value);
    }

    protected abstract void writeValues(app.geo.layer.imaging.io.DataWriter writer, long offset);
}
