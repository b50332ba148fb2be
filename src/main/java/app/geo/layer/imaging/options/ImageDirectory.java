package app.geo.layer.imaging.options;

import app.geo.layer.core.collections.IntMap;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.enums.CompressionTable;
import app.geo.layer.imaging.enums.ExtraSamples;
import app.geo.layer.imaging.enums.PhotometricInterpretationTable;
import app.geo.layer.imaging.enums.PlanarConfiguration;
import app.geo.layer.imaging.enums.ResolutionUnit;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.factory.Creator;
import app.geo.layer.imaging.internal.core.codecs.DefaultCodec;
import app.geo.layer.imaging.internal.core.codecs.GrayJpegCodec;
import app.geo.layer.imaging.internal.core.codecs.ImageCodec;
import app.geo.layer.imaging.internal.core.codecs.PlainCodec;
import app.geo.layer.imaging.internal.core.codecs.RgbJpegCodec;
import app.geo.layer.imaging.internal.core.codecs.YCbCrJpegCodec;
import app.geo.layer.imaging.internal.core.creators.IntArrayCreator;
import app.geo.layer.imaging.internal.core.creators.LongArrayCreator;
import app.geo.layer.imaging.internal.core.creators.RationalCreator;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.core.exceptions.InvalidArgumentException;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.core.util.LongArrayValue;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.core.runtime.base.arrays.Messages;
import app.geo.layer.imaging.internal.core.util.TagNames;
import app.geo.layer.imaging.internal.core.util.TagValueSet;
import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.options.ColorMapCallback;
import app.geo.layer.imaging.core.ImageCallback;
import app.geo.layer.imaging.core.ImageSource;
import app.geo.layer.imaging.options.TiffCodecOptions;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.tags.CipherCore;
import app.geo.layer.imaging.tags.LongArrayTag;
import app.geo.layer.imaging.tags.RationalTag;
import app.geo.layer.imaging.tags.StringTag;
import app.geo.layer.imaging.types.Rational;
import BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.iIl1ilu4e28.TiffDataType;
import app.geo.layer.core.enums.ArrayFormatter;

/**
 * Holds the tags of one TIFF image directory. tagList keeps the order in which tag numbers were
 * first added, and tagMap finds a tag by its number. The getters fall back to fixed defaults when
 * a tag is absent.
 */
public class ImageDirectory extends BaseImageOptions
{
    //#region - Constructors
    
    public ImageDirectory(int type)
    {
        this(type, 18761);
    }
    private TiffCodecOptions codecState = TiffCodecOptions.createDefault();
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. The copy constructor carries this value over, and
     * here it is only read through the getter.
     */
    private int maxAllocation = 100 * 1024 * 1024;
    public final int getMaxAllocation(){
        return maxAllocation;
    }
    /**
     * Presets compression, photometric and bits per sample from a type code. Every value passes
     * through setIntTagValue, so a value missing from its enum set throws during construction.
     */
    private ImageDirectory(int type, int byteOrder)
                
    {
        // Photometric 0 is written first, so every type code ends up with a photometric tag. Codes
        // with no case keep only this tag.
        setPhotometric(0);
        switch (type)
        {
            case 1:
                setCompression(5);
                break;
            case 2:
                setCompression(5);
                setPhotometric(2);
                // setBitsPerSample also sets samples per pixel to the array length, so this gives
                // 3 samples.
                setBitsPerSample(new int[] {8, 8, 8});
                break;
            // Case 3 sets compression and then continues into case 9's four-sample setup. Case 9
            // on its own writes no compression tag, so getCompression returns its default of 1.
            case 3:
                setCompression(5);
                // falls through
            case 9:
                setPhotometric(2);
                setBitsPerSample(new int[] {8, 8, 8, 8});
                setExtraSamples(2);
                break;
            case 4:
                setCompression(5);
                setPhotometric(5);
                setBitsPerSample(new int[] {8, 8, 8, 8});
                break;
            case 5:
                setCompression(3);
                break;
            case 6:
                setCompression(4);
                break;
            case 7:
                setCompression(8);
                break;
            case 8:
                setCompression(8);
                setPhotometric(2);
                setBitsPerSample(new int[] {8, 8, 8});
                break;
            case 10:
                setCompression(2);
                break;
            case 11:
                setCompression(7);
                setPhotometric(2);
                setBitsPerSample(new int[] {8, 8, 8});
                break;
            case 12:
                setCompression(7);
                setPhotometric(6);
                setBitsPerSample(new int[] {8, 8, 8});
                break;
            case 14:
                setPhotometric(2);
                setBitsPerSample(new int[] {8, 8, 8});
                break;
            case 15:
                setPhotometric(2);
                setBitsPerSample(new int[] {8, 8, 8, 8});
                setExtraSamples(2);
                break;
            default:
                break;
        }
        this.byteOrder = 18761;
    }
    
    /**
     * Each tag is added as tag.copy() rather than shared, and the codec state is copied into this
     * instance's own options object.
     */
    public ImageDirectory(ImageDirectory directory)
    {
        super(directory);
        addAllTags(directory.tagList.toArray(new TiffDataType[0]));
        this.byteOrder = directory.byteOrder;
        this.hasAlpha = directory.hasAlpha;
        this.reversed = directory.reversed;
        directory.codecState.copyTo(this.codecState);
        this.maxAllocation = directory.maxAllocation;
        this.predictor = directory.predictor;
        if (directory.getDisplayType() != null)
            setDisplayType(directory.getDisplayType());
        if (directory.getSource() != null)
            setSource(directory.getSource());
        if (directory.getListener() != null)
            setListener(directory.getListener());
        if (directory.getTransformer() != null)
            setTransformer(directory.getTransformer());
        this.placeholder = directory.placeholder; 
    }
    private void addAllTags(TiffDataType[] list)
    {
        for (TiffDataType tag : list)
            addTag(tag.copy());
    }
    
    /**
     * A null array throws ImageException. A null element fails when copy() is called on it. No
     * preset tags are written, so unset getters return their defaults.
     */
    public ImageDirectory(TiffDataType[] list)
    {
        
        if (list == null)
            throw new ImageException("tags");
        addAllTags(list);
    }
    
    //#endregion
    
    //#region - Fields
    
    private final IntMap<Integer, TiffDataType> tagMap = new IntMap<Integer, TiffDataType>();
    /**
     * tagList and tagMap must always hold the same tags. addTag, removeTag and setTags change both
     * while holding both locks, always tagList first and then tagMap.
     */
    private final ResizableList<TiffDataType> tagList = new ResizableList<TiffDataType>();
    /**
     * This cache is emptied by every addTag call.
     */
    private final IntMap<Integer, long[]> longArrayCache = new IntMap<Integer, long[]>();
    
    private int byteOrder = 18761;
    private boolean reversed = false;
    private boolean hasAlpha;
    private int predictor = 1;
    private boolean cacheValid = false;
    
    //#endregion
    
    //#region - Properties
    
    public final boolean isReversed()
    {
        return this.reversed;
    }
    
    //#endregion
    
    //#region - Methods
    
    
    private Rational getRationalTag(int targetTag)
    {
        // Only the first rational is returned. A missing tag, a tag of another type or an empty
        // value array gives null.
        RationalTag rationalTag = TypeUtils.cast(getTag(targetTag), RationalTag.class);
        if (rationalTag == null || rationalTag.getValues() == null
            || rationalTag.getValues().length <= 0)
            return null;
        return rationalTag.getValues()[0];
    }
    
    /**
     * Builds a new array on each call. Returns null when the tag is absent or its value is not a
     * LongArrayValue.
     */
    private long[] readLongArray(int tagIndex)
    {
        long[] values = null;
        TiffDataType tag = getTag(tagIndex);
        if (tag != null && TypeUtils.isInstance(tag.getValue(), LongArrayValue.class))
        {
            LongArrayValue arrayValue = TypeUtils.cast(tag.getValue(), LongArrayValue.class);
            int length = arrayValue.size();
            values = new long[length];
            for (int i = 0; i < length; i++)
                values[i] = TagNames.asLong(arrayValue.valueAt(i));
        }
        return values;
    }
    
    private void setRationalTag(int tagIndex, TagValueSet lookup, Rational newValue)
    {
        Rational[] values = new Rational[1];
        values[0] = newValue;
        // obtainTag may hand back the stored tag. It is then changed in place and re-added, which
        // keeps its position in tagList.
        RationalTag rationalTag = (RationalTag) obtainTag(tagIndex, new RationalCreator());
        rationalTag.setValues(values);
        addTag(rationalTag);
    }
    
    private void setIntArrayTag(int tagIndex, int[] values)
    {
        CipherCore intArrayTag = (CipherCore) obtainTag(tagIndex, new IntArrayCreator());
        intArrayTag.setValues(values);
        addTag(intArrayTag);
    }
    
    // Reuses the stored tag when it has the same type, otherwise drops it and returns the new one
    private TiffDataType obtainTag(int tagIndex, Creator creator)
    {
        // A fresh tag is created on every call, even when the stored one is reused.
        TiffDataType tag = creator.create(tagIndex);
        synchronized (tagList)
        {
            TiffDataType result = null;
            if (tagMap.containsKey(tagIndex))
            {
                TiffDataType oldTag = tagMap.get(tagIndex);
                // On a type mismatch the old tag is dropped, so the new tag is appended at the end
                // of tagList instead of keeping the old position.
                if (oldTag.getType() != tag.getType())
                    removeTag(tagIndex);
                else
                    result = oldTag;
            }
            return ((result != null) ? result : tag);
        }
    }
    
    private int[] readIntArray(int tagIndex)
    {
        CipherCore intArrayTag = TypeUtils.cast(getTag(tagIndex),
                                                    CipherCore.class);
        return (intArrayTag != null) ? intArrayTag.getValues() : null;
    }
    
    private long getLongTag(int tagIndex, long defaultVal)
    {
        TiffDataType tag = getTag(tagIndex);
        if (tag != null && tag.getValue() != null
            && TypeUtils.isInstance(tag.getValue(), LongArrayValue.class)
            && TypeUtils.cast(tag.getValue(), LongArrayValue.class).size() > 0)
            return TagNames.asLong(TypeUtils.cast(tag.getValue(), LongArrayValue.class).valueAt(0));
        return defaultVal;
    }
    
    // Values that fit into 16 bits are stored as an int array tag, larger ones as a long array tag
    private void setLongsTag(int tagIndex, long[] longs, boolean signed
                                                            )
    {
        // Values are compared as unsigned 32-bit numbers, and only the low 32 bits count. For
        // example, -1 masks to 4294967295 and goes to the long form, while 65535 stays in the int
        // form. An empty array leaves maxValue at 0 and stores an empty int array tag.
        long maxValue = 0;
        for (int i = 0; i < longs.length; i++)
        {
            if ((((long) longs[i] & 0xFFFFFFFFL) > ((long) maxValue & 0xFFFFFFFFL)))
                maxValue = longs[i];
        }
        if ((((long) maxValue & 0xFFFFFFFFL) <= ((long) 0xFFFF & 0xFFFFFFFFL)))
        {
            int[] intsArray = new int[longs.length];
            for (int i = 0; i < longs.length; i++)
                intsArray[i] = (int) longs[i];
            TiffDataType tag = getTag(tagIndex);
            // An existing tag of another type is removed first, so obtainTag builds a new tag of
            // the type this branch writes.
            if (tag != null && tag.getType() != 3)
                removeTag(tagIndex);
            setIntArrayTag(tagIndex, intsArray);
        }
        else
        {
            TiffDataType tag = getTag(tagIndex);
            if (tag != null && tag.getType() != 4)
                removeTag(tagIndex);
            LongArrayTag longArrayTag = (LongArrayTag) obtainTag(
                    tagIndex, new LongArrayCreator());
            longArrayTag.setValues(longs);
            addTag(longArrayTag);
        }
    }
    
    /**
     * Only the first value is read. A missing or empty tag gives defaultVal. Callers mask the
     * result with 0xffff to read it as an unsigned 16-bit value.
     */
    private int getIntTag(int tagIndex, int defaultVal)
    {
        CipherCore intArrayTag = TypeUtils.cast(getTag(tagIndex),
                                                    CipherCore.class);
        return (intArrayTag != null && intArrayTag.getValues() != null
                && intArrayTag.getValues().length > 0) ? intArrayTag.getValues()[0]
                                                       : defaultVal;
    }
    
    /**
     * Returns false when the tag is absent. Otherwise the tag is removed from both the map and the
     * list.
     */
    private boolean removeTag(int tagIndex)
    {
        synchronized (tagList)
        {
            synchronized (tagMap)
            {
                boolean result;
                if (!(result = tagMap.containsKey(tagIndex)))
                    return result;
                TiffDataType tag = tagMap.get(tagIndex);
                tagMap.remove(tagIndex);
                tagList.removeValue(tag);
            }
            return true;
        }
    }
    
    /**
     * A null value set skips validation. An undefined value throws before anything is stored.
     */
    private void setIntTagValue(int tagIndex, TagValueSet usage, int value)
    {

        if (usage != null && !ArrayFormatter.isValid(usage, value))
            throw new InvalidArgumentException("value", "The value is not defined.");
        int[] values = { value };
        setIntArrayTag(tagIndex, values);
    }
    
    //#endregion
    
    //#region - Public members

/**
 *  Gets the values of strip byte counts used in the TIFF data.
 *  Tag No: 0x117
 */
 public final long[] getStripByteCounts()
{
    return readLongArray(279);
}

/**
 *  Gets the compression type.
 *  Tag No: 0x103
 */
 public final int getCompression()
{
    return (getIntTag(259, 1) & 0xffff);
}




/**
 *  Gets the image width (columns count) in the processed pages.
 *  Tag No: 0x100
 */
 public final long getImageWidth()
{
    return getLongTag(256, 0);
}

/**
 *  Sets the tags in <c>TiffTagCollection</c>. This method clears the data that is already contained in the
 *  <c>TiffTagCollection</c> and replaces them with the new data from the passed collection.
 */
 public final void setTags(TiffDataType[] value)
{
    // The passed tags are stored as they are, not copied. A null array leaves the directory empty.
    // A null element throws in addTag after the earlier elements were already added.
    synchronized (tagList)
    {
        synchronized (tagMap)
        {
            tagList.clear();
            tagMap.clear();
            if (value != null)
                for (int v = 0; v < value.length; v++)
                    addTag(value[v]);
        }
    }
}

/**
 *  Returns true if the image has extra samples.
 *  Tag No: 0x152
 */
 public final boolean hasExtraSamples()
{
    // 0xFFFF stands for "absent" here, so a stored value of 65535 also reads as no extra samples.
    return (((int) 0xFFFF) != ((getIntTag(338, 0xffff)) & 0xffff));
}

/**
 *  Gets string ink separation values, separated with the \0 character.
 *  Tag No: 0x14D
 */
 public final String getInkNames()
{
    StringTag stringTag = TypeUtils.cast(getTag(333), StringTag.class);
    return (stringTag != null) ? stringTag.getValue() : null;
}


/**
 *  Gets the image length (rows count) in the processed pages.
 *  Tag No: 0x101
 */
 public final long getImageLength()
{
    return getLongTag(257, 0);
}

/**
 *  Gets the color palettes used in the TIFF file(s). Retrieves array of UInt16 as vector (first red,green,blue).
 *  Tag No: 0x140
 */
 public final int[] getColorMap()
{
    return readIntArray(320);
}

/**
 *  Gets the specific TIFF file byte order. Can be II - Intel order(little endian) or MM - Motorola order(big endian).
 */
 public final int getByteOrder()
{
    return this.byteOrder;
}
/**
 * Predictor 0 always picks PlainCodec, whatever the compression. Compression 7 with photometric 1,
 * 2 or 6 picks the gray, RGB or YCbCr JPEG codec. Every other case uses DefaultCodec. The codec is
 * prepared here and is not kept.
 */
public final void setupCodec(){
    ImageCodec imageCodec = null;
    if (getPredictor() == 0)
        imageCodec = new PlainCodec(this);
    else
    {
        if (getCompression() == 7)
        {
            switch (getPhotometric())
            {
                case 1:
                    
                    imageCodec = new GrayJpegCodec(this);
                    imageCodec.prepare(false);
                    // Returning here keeps the shared prepare call at the end from running a
                    // second time.
                    return;
                case 2:
                    
                    imageCodec = new RgbJpegCodec(this);
                    imageCodec.prepare(false);
                    return;
                case 6:
                    
                    imageCodec = new YCbCrJpegCodec(this);
                    imageCodec.prepare(false);
                    return;
            }
        }
        imageCodec = new DefaultCodec(this);
    }
    imageCodec.prepare(false);
}

/**
 *  Gets y axis resolution value.
 *  Tag No: 0x11B
 */
 public final Rational getYResolution()
{
    return getRationalTag(283);
}

/**
 *  Sets specific TIFF file byte order. Can be II - Intel order(little endian) or MM - Motorola order(big endian).
 */
 public final void setByteOrder(int value)
{
    
    this.byteOrder=value;
}

/**
 *  Returns pixels x axis resolution.
 *  Tag No: 0x11A
 */
 public final Rational getXResolution()
{
    return getRationalTag(282);
}

/**
 *  Sets the planar configuration to 1; the passed value is not used.
 *  Tag No: 0x11C
 */
 public final void setPlanarConfiguration(int value)
{
    setIntTagValue(284, TypeUtils.getType(PlanarConfiguration.class), 1);
}

/**
 *  Gets all tags attached to this <c>ImageDirectory</c>.
 */
 public final TiffDataType[] getTags()
{
    synchronized (tagList)
    {
        return tagList.toArray(new TiffDataType[0]);
    }
}

/**
 *  Number of interleaved color components per pixel.
 *  Tag No: 0x115
 */
 public final int getSamplesPerPixel()
{
    return getIntTag(277, 1);
}

/**
 *  Gets the image resolution unit.
 *  Tag No: 0x128
 */
 public final int getResolutionUnit()
{
    return (getIntTag(296, 2) & 0xffff);
}

/**
 *  Sets the image resolution unit.
 *  Tag No: 0x128
 */
 public final void setResolutionUnit(int value)
{
    setIntTagValue(296, TypeUtils.getType(ResolutionUnit.class), value);
}

/**
 *  Sets the image width (columns count) in the processed pages.
 *  Tag No: 0x100
 */
 public final void setImageWidth(long value)
{
    setLongsTag(256, new long[] { value }, false);
}

/**
 *  Gets the value stored in tag 0x13D.
 *  Tag No: 0x13D
 */
 public final int getFillOrder()
{
    return (getIntTag(317, 1) & 0xffff);
}


/**
 *  Gets the planar configuration.
 *  Tag No: 0x11C
 */
 public final int getPlanarConfigurationValue()
{
    return (getIntTag(284, 1) & 0xffff);
}

/**
 *  Determins if the tag with the specified <c>tagIndex</c> exists in the collection.
 *  @param tagIndex The tag index to find.
 *  @return Returns true if tag is present in the collection; otherwise, false.
 */
 public final boolean containsTag(int tagIndex)
{
    synchronized (tagMap)
    {
        return tagMap.containsKey(tagIndex);
    }
}

/**
 *  Sets the color palette of this image.
 */
@Override
 public void setCallback(final ImageCallback value)
{
    
    // A null or empty palette removes the color map tag and leaves hasAlpha unchanged.
    if (value == null || value.getPixelCount() == 0)
    {
        removeTag(320);
    }
    else
    {
        int[] rgb = value.getPixels();
        int arrayLength = value.getPixelCount();
        
        int bitsPerPixel = getBitsPerPixel();
        if (bitsPerPixel == 0)
            throw new UnsupportedColorException(
                "The bits per sample are not defined. Please specify the BitsPerSample first.");
        // The map holds 2^bitsPerPixel entries per channel, stored as all reds, then all greens,
        // then all blues. For example, 8 bits gives 256 colors and 768 entries. Slots past the
        // palette stay 0, and palette entries past 256 are ignored.
        int colorsCount = TypeUtils.roundToInt(Maths.pow(2.0, bitsPerPixel));
        int[] colorMap = new int[3 * colorsCount];
        for (int i = 0, parameterCount = Maths.min(arrayLength, colorsCount);
                i < parameterCount;
                i++)
        {
            int color = rgb[i];
            // Each channel is stored as a value from 0 to 255 and is not scaled to 16 bits.
            colorMap[i] = ((byte) ((color >> 16) & 255) & 255); //red
            colorMap[i + colorsCount] = ((byte) ((color >> 8) & 255) & 255); //green
            colorMap[i + 2 * colorsCount] = ((byte) (color & 255) & 255); //blue
        }
        // setColorMap can still throw here. In that case hasAlpha has not been updated yet.
        setColorMap(colorMap);
        hasAlpha = value.hasAlpha();
    }
}

/**
 *  Sets the color palettes used in the TIFF file(s). Gets vector of UInt16 (first red,green,blue).
 *  Tag No: 0x0140
 */
 public final void setColorMap(int[] value)
{
    if (value == null)
        throw new ImageException("value");
    
    // A color map is only accepted for a single-sample image.
    if ((getSamplesPerPixel() & 65535) != 1)
        throw new UnsupportedColorException(
            "The color map may be defined for samples per pixel equal to 1 only.");
    
    int bitsPerSample = getBitsPerPixel();
    if (bitsPerSample == 0)
        throw new UnsupportedColorException(
            "The bits per sample are not defined.");
    
    // The length must be 3 * 2^bits. For example, 4 bits requires 48 entries.
    int expectedLength = TypeUtils.roundToInt(Maths.pow(2.0, bitsPerSample) * 3.0);
    if (value.length != expectedLength)
        throw new InvalidArgumentException(
            "value",
            "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
    setIntArrayTag(320, value);
}

/**
 *  Gets ICC Profile
 *  Tag No: 0x8773
 */
 public final ParsedSegments getIccProfile()
{
    // Each stored value is narrowed to one byte.
    TiffDataType tag = getTag(34675);
    byte[] ret = null;
    if (tag != null && TypeUtils.isInstance(tag.getValue(), LongArrayValue.class))
    {
        LongArrayValue value = TypeUtils.cast(tag.getValue(), LongArrayValue.class);
        ret = new byte[value.size()];
        for (int i = 0; i < value.size(); i++)
            ret[i] = TagNames.asByte(value.valueAt(i));
    }
    return ret != null ? new ParsedSegments(ret) : null;
}

/**
 *  Sets the image length (rows count) in the processed pages.
 *  Tag No: 0x101
 */
 public final void setImageLength(long value)
{
    
    setLongsTag(257, new long[] { value }, false);
}

/**
 *  Gets the bits of information saved per each pixel.
 */
 public final int getBitsPerPixel()
{
    // Adds up the low 16 bits of every sample size. For example, {8, 8, 8} gives 24. With no bits
    // tag the result is 1, taken from the default array.
    int ret = 0;
    int[] bits = getBitsPerSampleArray();
    if (bits != null)
    {
        for (int i = 0; i < bits.length; i++)
            ret += (bits[i] & 65535);
    }
    return ret;
}

/**
 *  Gets the value stored in tag 0x10A.
 *  Tag No: 0x10A
 */
 public final int getCellWidth()
{
    return (getIntTag(266, 1) & 0xffff);
}

/**
 *  Gets the image source.
 */
@Override
 public ImageSource getSource()
{
    return super.getSource();
}

/**
 *  Gets the values of strip offsets used by the TIFF data.
 *  Tag No: 0x111
 */
 public final long[] getStripOffsets()
{
    return readLongArray(273);
}

/**
 *  Sets the values of strip byte counts used in the TIFF data.
 *  Tag No: 0x117
 */
 public final void setStripByteCounts(long[] value)
{
    
    setLongsTag(279, value, false);
}

/**
 *  Gets the YCbCr coefficients value.
 *  Tag No: 0x0211
 */
 public final Rational[] getYCbCrCoefficients()
{
    // Only photometric 6 has coefficients, and any other value returns null. Stored values are
    // copied into a new array. An absent tag yields 299/1000, 587/1000 and 114/1000, and a count
    // other than 3 throws.
    if (getPhotometric() == 6)
    {
        Rational[] ret = null;
        {
            RationalTag rationalTag = TypeUtils.cast(getTag(529),
                                                         RationalTag.class);
            if (rationalTag != null)
            {
                Rational[] values = rationalTag.getValues();
                if (values != null && values.length > 0)
                {
                    ret = new Rational[values.length];
                    System.arraycopy(values, 0, ret, 0, values.length);
                }
            }
        }
        if (ret != null)
        {
            if (ret.length != 3)
                throw new UnsupportedColorException("Invalid count of rational coefficient values. Must be equal to 3.");
            return ret;
        }
        else
            return new Rational[] { new Rational(299L, 1000L), new Rational(587L, 1000L), new Rational(114L, 1000L) };
    }
    return null;
    
}

/**
 *  Sets the values of rows count per strip used by the TIFF data.
 *  Tag No: 0x116
 */
 public final void setRowsPerStrip(long value)
{
    
    setLongsTag(278, new long[] { value }, false);
}
public final TiffCodecOptions getCodecState(){
    return codecState;
}
/**
 *  Gets the YCbCr sub sampling(H, V) value.
 *  Tag No: 0x0212
 */
 public final int[] getYCbCrSubSampling()
{
    // An absent tag gives {2, 2}. Each value must be 1, 2 or 4, and the vertical value must not
    // exceed the horizontal one. For example, {2, 1} passes and {1, 2} throws.
    int[] subSamplingArr = readIntArray(530);
    if (subSamplingArr == null)
    {
        subSamplingArr = new int[] { 2, 2 };
    }
    if (subSamplingArr.length != 2)
        throw new UnsupportedColorException(
            "Invalid field length. YCbCrSubsampling field must consist of two values.");
    if ((subSamplingArr[0] & 0xffff) != 1
        && (subSamplingArr[0] & 0xffff) != 2
        && (subSamplingArr[0] & 0xffff) != 4
        || (subSamplingArr[1] & 0xffff) != 1
        && (subSamplingArr[1] & 0xffff) != 2
        && (subSamplingArr[1] & 0xffff) != 4)
        throw new UnsupportedColorException(
            Messages.format("Invalid YCbCrSubsampling value [{0},{1}]", Integer.valueOf(
                subSamplingArr[0]), Integer.valueOf(subSamplingArr[1])));
    if ((subSamplingArr[1] & 0xffff) > (0xffff & subSamplingArr[0]))
        throw new UnsupportedColorException(
            Messages.format(
            "YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}",
            Integer.valueOf((subSamplingArr[1])),
            Integer.valueOf((subSamplingArr[0]))));
    return subSamplingArr;
    
}

/**
 *  Sets the color space of the image data.
 *  Tag No: 0x106
 */
 public final void setPhotometric(int value)
{
    setIntTagValue(262, TypeUtils.getType(PhotometricInterpretationTable.class), value);
}

/**
 *  Sets the values of strip offsets used by the TIFF data.
 *  Tag No: 0x111
 */
 public final void setStripOffsets(long[] value)
{
    setLongsTag(273, value, false);
}

/**
 *  Gets the values of rows count per strip used by the TIFF data.
 *  Tag No: 0x116
 */
 public final long getRowsPerStrip()
{
    // The default is 4294967295, the largest unsigned 32-bit value.
    return getLongTag(278, 4294967295L);
}

/**
 *  Gets the predictor.
 */
 public final int getPredictor()
{
    return this.predictor;
}

/**
 *  Gets the first extra samples value.
 *  Tag No: 0x152
 */
 public final int getExtraSamples()
{
    return (getIntTag(338, 0) & 0xffff);
}

/**
 *  Sets y axis resolution value.
 *  Tag No: 0x11B
 */
 public final void setYResolution(Rational value)
{
    setRationalTag(283, null, value);
}

/**
 *  Gets the color space of the image data.
 *  Tag No: 0x106
 */
 public final int getPhotometric()
{
    return (getIntTag(262, 0) & 0xffff);
}


/**
 *  Sets the YCbCr subsampling values.
 *  Tag No: 0x212
 */
 public final void setYCbCrSubSampling(int[] value)
{
    setIntArrayTag(530, value);
}

/**
 *  Sets extra samples
 *  Tag No: 0x152
 */
 public final void setExtraSamples(int value)
{
    setIntTagValue(338, TypeUtils.getType(ExtraSamples.class), value);
}

/**
 *  Gets the color palette of this image.
 */
@Override
 public ImageCallback getCallback()
{
    // If any entry is above 255, every entry is reduced to its high byte. For example, 0xFF00
    // becomes 255 and 0x0080 becomes 0.
    int[] lt = readIntArray(320);
    if (lt != null)
    {
        boolean needConvert = false;
        for (int i = 0; i < lt.length; i++)
        {
            if ((lt[i] & 65535) > 255)
            {
                needConvert = true;
                break;
            }
        }
        int[] ltConverted = lt;
        if (needConvert)
        {
            // 16-bit entries are reduced to their high byte
            ltConverted = new int[lt.length];
            for (int i = 0; i < lt.length; i++)
                ltConverted[i] = ((lt[i] & 65535) >> 8 & 255 & 65535);
        }
        // Entries left over after dividing by 3 are ignored.
        int lutLen = ltConverted.length / 3;
        if (lutLen > 0)
        {
            int[] glt = new int[lutLen];
            for (int i = 0; i < glt.length; i++)
            {
                // Alpha is always 255 in the packed colors. Alpha support is reported separately
                // through hasAlpha.
                glt[i] = 0xFF000000 | ((ltConverted[i] & 255) << 16) | ((ltConverted[i + lutLen] & 255) << 8)
                    | ((ltConverted[i + 2 * lutLen] & 255));
            }
            return new ColorMapCallback(glt, hasAlpha);
        }
    }
    return null;
}

public final void addTag(TiffDataType tagToAdd)
{
    // The cache is cleared before the null check, so even a call that throws invalidates it.
    synchronized (longArrayCache)
    {
        this.cacheValid = false;
        this.longArrayCache.clear();
    }
    
    if (tagToAdd == null)
        throw new ImageException("tagToAdd");
    
    synchronized (tagList)
    {
        synchronized (tagMap)
        {
            // Re-adding a tag number replaces the stored object but keeps its first position in
            // tagList.
            if (!tagMap.containsKey(tagToAdd.getTag()))
                tagList.append(tagToAdd);
            tagMap.put(tagToAdd.getTag(), tagToAdd);
        }
    }
}

public final TiffDataType getTag(int tagIndex)
{
    synchronized (tagMap)
    {
        return (tagMap.containsKey(Integer.valueOf(tagIndex)) ? tagMap.get(Integer.valueOf(tagIndex))
                                                              : null);
    }
}

@Override
 protected final Object cloneInstance()
{
    return new ImageDirectory(this);
}

 /**
  * An absent bits tag reads as {1}. For photometric 2 or 6, a short array is padded to the
  * samples-per-pixel count. The last slots, one per extra samples value, get 8, and any other
  * padding stays 0. For example, {8, 8, 8} with 4 samples and one extra sample gives {8, 8, 8, 8}.
  */
 public final int[] getBitsPerSampleArray()
{
    
    // Deal with no-value
    int[] bits = readIntArray(258);
    if (bits == null)
    {
        bits = new int[] { 1 };
    }
    else if (bits.length < (getSamplesPerPixel() & 65535)
        && (getPhotometric() == 2 || getPhotometric() == 6))
    {
        int[] fullBitsPerSample = new int[(getSamplesPerPixel() & 65535)];
        System.arraycopy(bits, 0, fullBitsPerSample, 0, bits.length);
        int extraSampesCount = 0;
        TiffDataType extraSamples = getTag(338);
        if (TypeUtils.isInstance(extraSamples, CipherCore.class))
        {
            CipherCore intArrayValue = TypeUtils.cast(extraSamples, CipherCore.class);
            if (intArrayValue.getValues() != null)
                extraSampesCount = intArrayValue.getValues().length;
        }
        for (int i = extraSampesCount; i > 0; i--)
        {
            fullBitsPerSample[fullBitsPerSample.length - i] = 8;
        }
        bits = fullBitsPerSample;
    }
    return bits;
}

/**
 *  Sets the compression type.
 *  Tag No: 0x103
 */
 public final void setCompression(int value)
{
    setIntTagValue(259, TypeUtils.getType(CompressionTable.class), value);
}

 /**
  * One flag covers the whole cache. A missing tag is cached as null and stays null until the next
  * addTag call.
  */
 public final long[] getCachedLongArray(int tag)
{
    synchronized (longArrayCache)
    {
        long[] retValue;
        if (cacheValid && longArrayCache.containsKey(tag))
            retValue = longArrayCache.get(tag);
        else
        {
            retValue = readLongArray(tag);
            cacheValid = true;
            longArrayCache.put(tag, retValue);
        }
        return retValue;
    }
}

 public final long getT4OptionsValue()
{
    LongArrayTag longArrayTag = TypeUtils.cast(getTag(292), LongArrayTag.class);
    // The first value is read as an unsigned 32-bit number. A missing or empty tag gives 0.
    return (((longArrayTag != null && longArrayTag.getValues() != null && longArrayTag.getValues().length > 0) ? longArrayTag.getValues()[0]
                                                                                                               : 0) & 0xffffffffL);
}

/**
 *  Bits per component (each plane or pixel).
 *  Tag No: 0x102
 */
 public final void setBitsPerSample(int[] value)
{
    
    if (value == null)
    {
        throw new ImageException("value");
    }
    
    if (value.length == 0)
    {
        throw new InvalidArgumentException("value", "At least single array value must be specified.");
    }
    // Samples per pixel is always rewritten to the array length, masked to 16 bits.
    setIntArrayTag(258, value);
    setIntTagValue(277, null, value.length & 0xffff);
}

/**
 *  Sets x axis resolution value.
 *  Tag No: 0x11A
 */
 public final void setXResolution(Rational value)
{
    setRationalTag(282, null, value);
}//#endregion
/**
 * The source's DPI becomes the X and Y resolution as dpi/1. A null source stores a one-element
 * array holding null, which the resolution getters read back as null.
 */
@Override
public void setSource(ImageSource source) {
    super.setSource(source);
    if(source != null) {
        // The DPI is widened as an unsigned value before it becomes the numerator.
        setXResolution(new Rational((TypeUtils.toUnsignedLong(source.getXDpi())), 1L));
        setYResolution(new Rational((TypeUtils.toUnsignedLong(source.getYDpi())), 1L));
    } else {
        setXResolution(null);
        setYResolution(null);
    }
    
}
}
