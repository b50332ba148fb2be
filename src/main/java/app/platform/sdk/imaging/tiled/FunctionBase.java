/*
 * Walks a DICOM-style byte stream one element at a time. For each element it builds a readable
 * line, and it copies image parameters into fields: size, bit depth, windowing, rescale values,
 * frame count and colour lookup tables. read drives the loop. readTag decodes each element header
 * into the shared fields currentTag, vrCode and valueLength. Then either a tag-specific branch in
 * read consumes the value itself, or addInfo reads or skips it and records a line. At the pixel
 * data tag the loop stops, the bytes before it are kept, and a PixelDecoder built from this reader
 * loads the rest of the stream; getters hold parsed values only after read, and close disposes the
 * decoder.
 */
package app.platform.sdk.imaging.tiled;

import app.geo.layer.imaging.core.common.globalization.Locale;
import app.geo.layer.imaging.core.common.dicom.ExplicitVrReader;
import app.geo.layer.imaging.core.common.dicom.ValueReader;
import app.geo.layer.imaging.core.common.dicom.ColorInfo;
import app.geo.layer.imaging.core.common.dicom.TransferSyntax;
import app.geo.layer.imaging.core.common.dicom.ImplicitVrReader;
import app.geo.layer.imaging.core.common.dicom.TagDictionary;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.common.pixels.PixelDecoder;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.core.common.text.TagNames;
import app.geo.layer.imaging.core.ImageReader;
import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.io.ByteSource;

/**
 * Keeps one ByteSource for its whole life. Each read call rescans it from the start and replaces
 * the decoder, while pixelData and lines keep growing across calls.
 */
public final class FunctionBase extends ImageReader {
    /**
     * Readable lines built by addInfo, one for each element that produced non-empty text; this
     * class only ever adds to it.
     */
    private final ResizableList<java.lang.String> lines;
    /**
     * Decodes shorts, ints, strings and bytes for every header and value. jReaderFactory installs
     * the explicit reader at construction, and readTag may replace it for big-endian input.
     */
    private ValueReader reader;
    private PixelDecoder dicomStream;
    private double windowCenter;
    private int bitsAllocated;
    private double windowWidth;
    private double scaleValue;
    private double scalarValue;
    private int tagIndex;
    private int height;
    private int width;
    private byte[] redLut;
    private int numberOfFrames;
    private byte[] blueLut;
    private byte[] greenLut;
    private int bitsAllocatedTemp;
    private boolean useLut;

    private int currentTag;  // Field to store the current tag
    private boolean undefinedLength;  // Field to track if the length is undefined

    private int samplesPerPixel;  // Field to store samples per pixel
    /**
     * Concatenation of the header bytes seen before pixel data on each read call; a later read
     * appends to it rather than replacing it.
     */
    private byte[] pixelData;
    /**
     * Two ASCII VR characters packed high byte first, e.g. 'U' (85) and 'S' (83) give 85*256+83 =
     * 21843; 11565 marks a VR treated as unknown.
     */
    private int vrCode;
    /**
     * Byte length of the current element value as derived by readTag; an undefined (-1) length is
     * stored as 0.
     */
    private int valueLength;
    private int chunkLength;
    private int chunkOffset;
    private boolean bigEndian;
    private ByteSource jInput;
    /**
     * Becomes true the first time a header ends at an odd offset and is never reset here; once
     * set, readTag stops turning a length of 13 into 10.
     */
    private boolean oddPosition;
    private String photometricInterpretation;
    private app.geo.layer.imaging.core.common.dicom.ColorInfo  typeColor;
    /**
     * Set when the input runs short or a value would overrun it; read turns this into a false
     * result and stops.
     */
    private boolean endReached;


    /**
     * Sets the defaults that stay in force when the file lacks the matching tags: 16 bits
     * allocated, scale 1.0, zero window, little-endian with the explicit reader.
     */
    public FunctionBase(ByteSource t) {
        this.lines = new ResizableList<java.lang.String>();
        this.typeColor = new ColorInfo();
        this.jInput = t;
        this.bitsAllocated = 16;
        this.bigEndian = false;
        this.jReaderFactory(true);
        this.scaleValue = 1.0;
        this.useLut = false;
        this.windowCenter = 0.0;
        this.windowWidth = 0.0;
        this.tagIndex = 0;
    }


    /**
     * Reads one element header at the current position and leaves its tag, VR code, value length
     * and undefined-length flag in fields; the value itself is not consumed. Both callers ignore
     * the boolean result.
     */
    private boolean readTag(ByteSource jInput) {
        int n;
        int group = this.reader.readShort(jInput);
        boolean b = false;
        // With bigEndian set, a group read as 2048 is 8 with its two bytes swapped, so the reader
        // is replaced and the group taken as 8 before the tag is assembled.
        if (group == 2048 && this.bigEndian) {
            this.jReaderFactory(false);
            group = 8;
        }
        // Group goes into the high 16 bits and element into the low 16, so a single int can be
        // matched against the case constants in read.
        currentTag = (group << 16) | this.reader.readShort(jInput);
        final byte[] array = new byte[4];
        // These four bytes hold the VR pair and, for short-length VRs, the two length bytes; VRs
        // with four-byte lengths read theirs separately below.
        jInput.read(array, 0, 4);

        vrCode = ((array[0] & 0xFF) << 8) + (array[1] & 0xFF);

        switch (vrCode) {
            // VRs whose length may be stored in four bytes
            case 20290:
            case 20311:
            case 21329:
            case 21838:
            case 21844: {
                // Non-zero bytes where the reserved pair should sit mean the VR is treated as
                // unknown, and toInt derives the length from the array already read. Otherwise
                // readInt consumes the next four bytes as the length.
                if (array[2] != 0 && array[3] != 0) {
                    // unknown VR ("--")
                    vrCode = 11565;
                    n = this.reader.toInt(array, 4);
                    break;
                }
                n = this.reader.readInt(jInput);
                break;
            }
            case 17235:
            case 17473:
            case 17491:
            case 17492:
            case 17988:
            case 17996:
            case 18771:
            case 19535:
            case 19540:
            case 20558:
            case 21076:
            case 21320:
            case 21324:
            case 21331:
            case 21332:
            case 21581:
            case 21833:
            case 21836:
            case 21843:
            case 16191:
            case 16709:
            case 16723:
            case 16724: {
                // The length comes from the two bytes already in the array, so nothing more is
                // read from the input.
                n = this.reader.toInt(array, 2);
                break;
            }
            // Any pair not listed above is marked unknown, and its length is derived from the four
            // bytes already read.
            default: {
                vrCode = 11565;
                n = this.reader.toInt(array, 4);
                break;
            }
        }
        valueLength = n;
        // -1 means undefined length. The value is treated as empty, so nothing is skipped and the
        // next header read lies inside the element. Pixel data is excluded from the flag because
        // read handles it directly.
        if (n == -1) {
            valueLength = 0;
            this.undefinedLength = (currentTag != 2145386512);
        } else if (n == 13 && !this.oddPosition) {
            valueLength = 10;
        }

        // Only a tag of -1 gives false, which requires both 16-bit halves to read as 0xFFFF.
        if (currentTag != -1) {
            b = true;
        }
        return b;
    }

    /**
     * Records a number the caller has already read, formatted as text; when the dictionary
     * supplies a description, addInfo only formats and reads nothing more.
     */
    private void addIntInfo(final ByteSource jInput, final int n, final int n2) {
        addInfo(jInput, n, TagNames.intToString(n2));
    }

    /**
     * Builds one readable line for the current element and appends it to lines when non-empty.
     * With a caller-supplied value it only formats "name: value". With null it reads or skips the
     * value itself according to the VR, and any input shortfall along the way sets endReached and
     * yields no line.
     */
    private void addInfo(final ByteSource source, final int tag, final java.lang.String value) {
        java.lang.String info;
        done: {
            // Checks that the whole value fits before touching it; otherwise the element is
            // abandoned and endReached tells read to stop.
            if (this.valueLength >= 0 && this.jInput.getPosition() + this.valueLength <= source.getLength()) {
                // item and sequence delimiters carry no value
                if (tag != -73715 && tag != -73507) {
                    java.lang.String description = StringUtil2.EMPTY;
                    // Dictionary entries begin with a two-character VR followed by the name, e.g.
                    // an entry "USName" gives VR US and name "Name".
                    if (TagDictionary.getInstance().containsKey(tag)) {
                        description = (java.lang.String) TagDictionary.getInstance().get(tag);
                        // Only a VR marked unknown is replaced, so a VR read from the stream takes
                        // precedence over the dictionary.
                        if (description != null && this.vrCode == 11565) {
                            // take the VR from the dictionary entry
                            this.vrCode = (description.charAt(0) << 8) + description.charAt(1);
                        }
                    }
                    if (value != null && description != null) {
                        if (description.length() > 2) {
                            info = StringUtil2.concat(StringUtil2.substring(description, 2), ": ", value);
                        } else {
                            info = StringUtil2.concat("", ": ", value);
                        }
                    } else {
                        parsed: {
                            // Each branch either consumes the value and jumps to parsed, or on a
                            // shortfall breaks out of the switch to markEndReached. Consuming the
                            // value is what leaves the stream on the next header.
                            vr: switch (this.vrCode) {
                                case 11565:
                                case 16709:
                                case 16723:
                                case 16724:
                                case 17235:
                                case 17473:
                                case 17491:
                                case 17492:
                                case 18771:
                                case 19535:
                                case 19540:
                                case 20558:
                                case 21320:
                                case 21332:
                                case 21581:
                                case 21833:
                                    // Text-like VRs and the unknown marker are read as a string of
                                    // valueLength bytes.
                                    if (source.getPosition() + this.valueLength > source.getLength()) {
                                        break;
                                    }
                                    info = this.reader.readString(this.valueLength, source);
                                    break parsed;
                                // FD
                                case 17988:
                                    // FD and FL values are stepped over byte by byte rather than
                                    // converted; the line carries only the caller's value.
                                    for (int i = 0; i < this.valueLength; i++) {
                                        if (source.getPosition() + 1L > source.getLength()) {
                                            break vr;
                                        }
                                        this.reader.readByte(source);
                                    }
                                    info = value;
                                    break parsed;
                                // FL
                                case 17996:
                                    for (int i = 0; i < this.valueLength; i++) {
                                        if (source.getPosition() + 1L > source.getLength()) {
                                            break vr;
                                        }
                                        this.reader.readByte(source);
                                    }
                                    info = value;
                                    break parsed;
                                // SQ
                                case 21329: {
                                    info = StringUtil2.EMPTY;
                                    // A sequence is skipped whole only for tag 8913408 or an odd
                                    // group number. For any other sequence nothing is consumed, so
                                    // the following headers are read from inside it.
                                    if (tag != 8913408 && (tag >> 16 & 1) == 0) {
                                        break parsed;
                                    }
                                    java.lang.String[] result = {null};
                                    boolean skipped = this.skipValueBytes(result);
                                    info = result[0];
                                    if (skipped) {
                                        break parsed;
                                    }
                                    break done;
                                }
                                // US
                                case 21843: {
                                    // A two-byte value prints as one number; longer values print
                                    // each short followed by a space, e.g. a length of 6 gives
                                    // three numbers.
                                    int length = this.valueLength;
                                    if (length == 2) {
                                        if (source.getPosition() + 2L > source.getLength()) {
                                            break;
                                        }
                                        info = TagNames.intToString(this.reader.readShort(source));
                                        break parsed;
                                    }
                                    info = StringUtil2.EMPTY;
                                    int count = length / 2;
                                    for (int i = 0; i < count; i++) {
                                        if (source.getPosition() + 2L > source.getLength()) {
                                            break vr;
                                        }
                                        info = StringUtil2.append(info,
                                                StringUtil2.concat(TagNames.intToString(this.reader.readShort(source)),
                                                        " "));
                                    }
                                    break parsed;
                                }
                                default: {
                                    // Every other VR is skipped without producing text.
                                    java.lang.String[] result = {null};
                                    boolean skipped = this.skipValueBytes(result);
                                    info = result[0];
                                    if (skipped) {
                                        break parsed;
                                    }
                                    break done;
                                }
                            }
                            // Reached only through a shortfall break inside the switch.
                            info = this.markEndReached();
                            break done;
                        }
                        // Text is kept only when the dictionary gives a name longer than the VR
                        // prefix, so elements it doesn't describe add no line even after being
                        // read.
                        if (!StringUtil2.isNullOrEmpty(description) && description.length() > 2
                                && !StringUtil2.isNullOrEmpty(info)) {
                            info = StringUtil2.concat(StringUtil2.substring(description, 2), ": ", info);
                        } else {
                            info = StringUtil2.EMPTY;
                        }
                    }
                } else {
                    // Delimiter tags close an undefined-length region, so the flag is cleared and
                    // read goes back to bounds-checking values.
                    this.undefinedLength = false;
                    info = StringUtil2.EMPTY;
                }
            } else {
                this.endReached = true;
                info = StringUtil2.EMPTY;
            }
        }
        if (!StringUtil2.areEqual(info, StringUtil2.EMPTY)) {
            this.lines.add(info);
        }
    }

    /**
     * true selects ExplicitVrReader and false ImplicitVrReader; the constructor passes true and
     * readTag passes false.
     */
    private void jReaderFactory(final boolean b) {
        if (b) {
            this.reader = new ExplicitVrReader();
            return;
        }
        this.reader = new ImplicitVrReader();
    }

    /**
     * Raises the end flag and returns the empty text that addInfo treats as "no line".
     */
    private String markEndReached() {
        this.endReached = true;
        return StringUtil2.EMPTY;
    }

    /**
     * A negative length never fits, and the comparison is inclusive, so a value ending exactly at
     * the end of input fits.
     */
    private boolean valueFitsInInput() {
        return this.valueLength >= 0
                && this.jInput.getPosition() + this.valueLength <= this.jInput.getLength();
    }

    /**
     * Advances past valueLength bytes one at a time so a shortfall is caught at the exact byte.
     * The one-element array carries the text back, since the boolean already reports whether all
     * bytes were skipped; on false the end flag is set.
     */
    private boolean skipValueBytes(final String[] array) {
        for (int i = 0; i < this.valueLength; ++i) {
            if (this.jInput.getPosition() + 1L > this.jInput.getLength()) {
                array[0] = this.markEndReached();
                return false;
            }
            this.reader.readByte(this.jInput);
        }
        array[0] = StringUtil2.EMPTY;
        return true;
    }



    public final double getWindowCenter() {
        return this.windowCenter;
    }

    /**
     * The table getters return the stored arrays themselves, so changes made by a caller show
     * through; each is null until read meets its tag.
     */
    public final byte[] getGreenLut() {
        return this.greenLut;
    }

    public final int getSamplesPerPixel() {
        return this.samplesPerPixel;
    }

    public final boolean isUseLut() {
        return this.useLut;
    }

    /**
     * Returns the result of copy() rather than the field itself.
     */
    public final ColorInfo getTypeColor() {
        return this.typeColor.copy();
    }

    public final void setWindowWidth(final double windowWidth) {
        this.windowWidth = windowWidth;
    }

    public final double getWindowWidth() {
        return this.windowWidth;
    }

    public final int getBitsAllocated() {
        return this.bitsAllocated;
    }

    public final byte[] getBlueLut() {
        return this.blueLut;
    }

    public final byte[] getRedLut() {
        return this.redLut;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Position just past the pixel data header, equal to the number of header bytes saved on the
     * last read.
     */
    public final int getChunkOffset() {
        return this.chunkOffset;
    }

    public final void setUseLut(final boolean useLut) {
        this.useLut = useLut;
    }

    /**
     * Stays 0 unless the frame count tag holds a value above 1.
     */
    public final int getNumberOfFrames() {
        return this.numberOfFrames;
    }

    public final double getScaleValue() {
        return this.scaleValue;
    }

    public final PixelDecoder getDicomStream() {
        return this.dicomStream;
    }

    /**
     * Parses the header from the start of the input and returns true only when the loop ends at
     * the pixel data tag. Running out of input, a value that doesn't fit, or a shortfall inside
     * addInfo gives false. The decoder is rebuilt and loaded in every case.
     */
    public final boolean read() {
        this.currentTag = -1;
        this.samplesPerPixel = 1;
        this.photometricInterpretation = StringUtil2.EMPTY;
        // A file with a preamble has the marker right after its 128 bytes; without the marker,
        // parsing restarts at offset 0.
        this.jInput.seek(128L, 0);
        if (!"DICM".equals(this.reader.readString(4, this.jInput))) {
            this.jInput.seek(0L, 0);
        }
        boolean b = true;
        boolean reading = true;
        while (reading) {
            this.readTag(this.jInput);
            // Reaching the exact end of input right after a header means no pixel data was found.
            if (this.jInput.getPosition() != this.jInput.getLength()) {
                if ((this.jInput.getPosition() & 1L) != 0x0L) {
                    this.oddPosition = true;
                }
                if (!this.undefinedLength) {
                    // Pixel data is exempt from the fit check because its bytes go to the decoder
                    // and are not read here.
                    if (this.currentTag != 2145386512 && !this.valueFitsInInput()) {
                        this.endReached = true;
                        b = false;
                        reading = false;
                        continue;
                    }

                    int n;
                    switch (this.currentTag) {
                        default: {
                            this.addInfo(this.jInput, this.currentTag, null);
                            if (this.endReached) {
                                b = false;
                                reading = false;
                                continue;
                            }
                            continue;
                        }
                        case 131088: {
                            // The value is read before addInfo, so addInfo only formats it.
                            final java.lang.String keyword = this.reader.readString(this.valueLength, this.jInput);
                            this.addInfo(this.jInput, this.currentTag, keyword);
                            // A UID containing the big-endian transfer syntax string sets
                            // bigEndian, which makes readTag switch readers on the next header
                            // whose group reads as 2048.
                            if (StringUtil2.indexOf(keyword, "1.2.840.10008.1.2.2") >= 0) {
                                this.bigEndian = true;
                            }
                            this.typeColor = TransferSyntax.parse(keyword);
                            continue;
                        }
                        case 2621696: {
                            // Each numeric tag below reads one short into its field before
                            // recording it, which presumes a two-byte value.
                            n = this.reader.readShort(this.jInput);
                            this.bitsAllocated = n;
                            this.addIntInfo(this.jInput, this.currentTag, n);
                            continue;
                        }
                        case 2621699: {
                            n = this.reader.readShort(this.jInput);
                            this.bitsAllocatedTemp = n;
                            this.addIntInfo(this.jInput, this.currentTag, n);
                            continue;
                        }
                        case 2621442: {
                            n = this.reader.readShort(this.jInput);
                            this.samplesPerPixel = n;
                            this.addIntInfo(this.jInput, this.currentTag, n);
                            continue;
                        }
                        case 2621457: {
                            n = this.reader.readShort(this.jInput);
                            this.width = n;
                            this.addIntInfo(this.jInput, this.currentTag, n);
                            continue;
                        }
                        case 2621446: {
                            n = this.reader.readShort(this.jInput);
                            this.tagIndex = n;
                            this.addIntInfo(this.jInput, this.currentTag, n);
                            continue;
                        }
                        case 2621456: {
                            n = this.reader.readShort(this.jInput);
                            this.height = n;
                            this.addIntInfo(this.jInput, this.currentTag, n);
                            continue;
                        }
                        case 2621444: {
                            final java.lang.String photometricInterpretation = StringUtil2.trim(this.reader.readString(this.valueLength, this.jInput));
                            this.photometricInterpretation = photometricInterpretation;
                            this.addInfo(this.jInput, this.currentTag, photometricInterpretation);
                            continue;
                        }
                        case 2625616: {
                            // multi-valued: keep the part after the backslash
                            final String keyword2 = this.reader.readString(this.valueLength, this.jInput);
                            // E.g. "40\400" keeps "400"; a value with no backslash is used whole.
                            final int separator = StringUtil2.indexOfChar(keyword2, '\\');
                            java.lang.String keyword;
                            if (separator != -1) {
                                keyword = StringUtil2.substring(keyword2, separator + 1);
                            }
                            else {
                                keyword = keyword2;
                            }
                            // Parsed with an en-US locale, so a dot is the decimal separator
                            // regardless of the default locale.
                            this.windowCenter = TagNames.parseDouble(keyword, new Locale("en-US"));
                            this.addInfo(this.jInput, this.currentTag, keyword);
                            continue;
                        }
                        case 2625617: {
                            String o = this.reader.readString(this.valueLength, this.jInput);
                            if (o == null) {
                                o = StringUtil2.EMPTY;
                            }
                            final int separator2 = StringUtil2.indexOfChar(o, '\\');
                            java.lang.String keyword3;
                            if (separator2 != -1 && o.length() >= separator2 + 1) {
                                keyword3 = StringUtil2.substring(o, separator2 + 1);
                            }
                            else {
                                keyword3 = o;
                            }
                            this.windowWidth = TagNames.parseDouble(keyword3, new Locale("en-US"));
                            this.addInfo(this.jInput, this.currentTag, keyword3);
                            continue;
                        }
                        case 2625618: {
                            final String keyword4 = this.reader.readString(this.valueLength, this.jInput);
                            this.scalarValue = TagNames.parseDouble(keyword4, new Locale("en-US"));
                            this.addInfo(this.jInput, this.currentTag, keyword4);
                            continue;
                        }
                        case 2625619: {
                            final String keyword5 = this.reader.readString(this.valueLength, this.jInput);
                            this.scaleValue = TagNames.parseDouble(keyword5, new Locale("en-US"));
                            this.addInfo(this.jInput, this.currentTag, keyword5);
                            continue;
                        }
                        case 2621448: {
                            final String keyword6 = this.reader.readString(this.valueLength, this.jInput);
                            this.addInfo(this.jInput, this.currentTag, keyword6);
                            final double frames = TagNames.parseDouble(keyword6, new Locale("en-US"));
                            // Counts of 1 or less leave numberOfFrames at its initial 0; e.g. "3"
                            // gives 3.
                            if (frames > 1.0) {
                                this.numberOfFrames = TypeUtils.round(frames);
                            }
                            continue;
                        }
                        case 1572944: {
                            this.addInfo(this.jInput, this.currentTag, this.reader.readString(this.valueLength, this.jInput));
                            continue;
                        }
                        case 1573000: {
                            this.addInfo(this.jInput, this.currentTag, this.reader.readString(this.valueLength, this.jInput));
                            continue;
                        }
                        case 2621488: {
                            this.addInfo(this.jInput, this.currentTag, this.reader.readString(this.valueLength, this.jInput));
                            continue;
                        }
                        case 524384: {
                            this.addInfo(this.jInput, this.currentTag, this.reader.readString(this.valueLength, this.jInput));
                            continue;
                        }
                        case 2626049: {
                            // The table bytes are kept raw while the line shows the entry count,
                            // half the byte length, e.g. 512 bytes give 256.
                            this.redLut = this.reader.readBytes(this.valueLength, this.jInput);
                            this.addIntInfo(this.jInput, this.currentTag, this.valueLength / 2);
                            continue;
                        }
                        case 2626050: {
                            this.greenLut = this.reader.readBytes(this.valueLength, this.jInput);
                            this.addIntInfo(this.jInput, this.currentTag, this.valueLength / 2);
                            continue;
                        }
                        case 2626051: {
                            this.blueLut = this.reader.readBytes(this.valueLength, this.jInput);
                            this.addIntInfo(this.jInput, this.currentTag, this.valueLength / 2);
                            continue;
                        }
                        case 2145386512: {
                            // pixel data reached: keep every byte read before it
                            final int headerLength = (int)this.jInput.getPosition();
                            final byte[] array = new byte[headerLength];
                            this.chunkLength = (int)this.jInput.getPosition();
                            this.chunkOffset = (int)this.jInput.getPosition();
                            this.addIntInfo(this.jInput, this.currentTag, (int)this.jInput.getPosition());
                            // Rewinding and then reading headerLength bytes leaves the position
                            // back at the pixel values, which is where the decoder's load begins.
                            this.jInput.setPosition(0L);
                            this.jInput.read(array, 0, this.chunkLength);
                            // A later read appends a fresh copy of the header after the bytes kept
                            // from earlier calls.
                            if (this.pixelData == null) {
                                this.pixelData = array;
                            }
                            else {
                                final byte[] previous = this.pixelData;
                                this.pixelData = new byte[previous.length + headerLength];
                                System.arraycopy(previous, 0, this.pixelData, 0, previous.length);
                                System.arraycopy(array, 0, this.pixelData, previous.length, headerLength);
                            }
                            reading = false;
                            continue;
                        }
                    }
                }
                else {
                    // With an undefined length, valueLength is 0, so addInfo consumes no value
                    // bytes and the loop continues with the first header inside the element.
                    this.addInfo(this.jInput, this.currentTag, null);
                    if (this.endReached) {
                        b = false;
                        reading = false;
                        continue;
                    }
                    continue;
                }
            }
            else {
                b = false;
                reading = false;
            }
        }
        // The previous decoder is disposed before it is replaced; the new one is given this reader
        // and loads from the current position, which is the pixel values when the tag was found.
        if (this.dicomStream != null) {
            this.dicomStream.dispose();
        }
        (this.dicomStream = PixelDecoder.create(this)).load(this.jInput);
        return b;
    }

    @Override
    protected final void close() {
        // Releases the decoder before the base class closes, since read may have created one.
        if (this.dicomStream != null) {
            this.dicomStream.dispose();
        }
        super.close();
    }

    public final int getBitsAllocatedTemp() {
        return this.bitsAllocatedTemp;
    }

    /**
     * Tests the current position for a first header with tag 524288 and length 4, and otherwise
     * looks for the marker after the 128-byte preamble. The input is left wherever the test ended,
     * but read seeks on its own, so calling it afterwards is unaffected.
     */
    public final boolean isDicom() {
        this.readTag(this.jInput);
        if (this.currentTag == 524288 && this.valueLength == 4) {
            return true;
        }
        this.jInput.seek(128L, 0);
        return "DICM".equals(this.reader.readString(4, this.jInput));
    }

    public final int getTagIndex() {
        return this.tagIndex;
    }

    public final double getScalarValue() {
        return this.scalarValue;
    }

    public final java.lang.String getPhotometricInterpretation() {
        return this.photometricInterpretation;
    }

    public final void setWindowCenter(final double windowCenter) {
        this.windowCenter = windowCenter;
    }

}
