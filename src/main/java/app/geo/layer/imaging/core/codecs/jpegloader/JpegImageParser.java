/*
 * Parses a JPEG stream's marker segments up to the first start-of-scan and turns the result into a
 * JpegImage. load hands off to readMetadata, which calls read. read rewinds the stream under its
 * sync root, checks the two start bytes, then walks the markers, collecting Adobe, APP0, Exif/XMP
 * APP1, APP2, comment and LSE data. On a frame header it picks a color type and registers an image
 * handle with the ImageBuilder. The color type comes from a TagValue in the StateHolder when one
 * is present, otherwise from detectColorType, which sees only the segments read before that frame
 * header; readMetadata then copies the builder's results into the image and replaces the static
 * segment cache under LOCK.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.core.ColorType;
import app.geo.layer.imaging.api.ImageLoader;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ParseOptions;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.core.collections.IntMap;
import app.geo.layer.imaging.core.codecs.detection.UnexpectedFormatException;
import app.geo.layer.imaging.core.codecs.encoding.ByteCodec;
import app.geo.layer.imaging.internal.common.exceptions.InvalidJpegException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.core.codecs.errors.UnsupportedFormatInfo;
import app.geo.layer.imaging.core.codecs.jpeg.AdobeMarker;
import app.geo.layer.imaging.core.codecs.jpeg.FrameHeader;
import app.geo.layer.imaging.core.codecs.jpeg.ImageHandle;
import app.geo.layer.imaging.core.codecs.jpeg.ImageSegmentHelper;
import app.geo.layer.imaging.core.codecs.jpeg.ScanState;
import app.geo.layer.imaging.core.codecs.jpeg.SegmentBuilder;
import app.geo.layer.imaging.core.codecs.jpeg.SegmentKindInfo;
import app.geo.layer.imaging.core.codecs.jpeg.SegmentReader;
import app.geo.layer.imaging.core.codecs.logging.JpegLog;
import app.geo.layer.imaging.core.codecs.markers.SegmentKind;
import app.geo.layer.imaging.internal.core.memory.ImageParser;
import app.geo.layer.imaging.internal.core.memory.MemoryScope;
import app.geo.layer.imaging.core.codecs.options.TagValue;
import app.geo.layer.imaging.core.codecs.segments.MarkerSegment;
import app.geo.layer.imaging.core.codecs.sources.ParseDone;
import app.geo.layer.imaging.internal.common.streams.SegmentVisitor;
import app.geo.layer.core.runtime.base.arrays.ByteStrings;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.core.codecs.writers.LsSegmentWriter;
import app.geo.layer.imaging.core.codecs.writers.SegmentWriterImpl;
import app.geo.layer.imaging.core.codecs.writers.SegmentWriterState;
import app.geo.layer.imaging.core.codecs.xml.XmlParser;
import app.geo.layer.imaging.core.codecs.xmp.ExifReader;
import app.geo.layer.imaging.diagnostics.EndOfStreamInfo;
import app.geo.layer.core.enums.ArrayFormatter;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.exceptions.ParseMessage;
import app.geo.layer.imaging.exif.ByteSegment;
import app.geo.layer.imaging.exif.SegmentData;
import app.geo.layer.imaging.fileformats.ImageMetadata;
import app.geo.layer.imaging.fileformats.JpegImage;
import app.geo.layer.imaging.fileformats.LseInfo;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.chunks.ByteChunk;
import app.geo.layer.imaging.tiff.DataReader;
import app.geo.layer.imaging.tiff.ExifTag;
import app.geo.layer.imaging.metadata.ImageData;

public class JpegImageParser implements ImageParser, ImageLoader {
    /**
     * Guards the replacement of segmentCache in readMetadata; because both fields are static, the
     * lock and the cache are shared by every parser instance.
     */
    private static final Object LOCK = new Object();
    /**
     * Marker-to-segment map from the most recent readMetadata call; it starts empty and is swapped
     * wholesale, never merged.
     */
    private static IntMap<Byte, MarkerSegment> segmentCache = new IntMap<>();
    /**
     * Null until setListener is called; getListener then substitutes MemoryScope.ROOT.
     */
    private MemoryScope listener = null;

    /**
     * Returns the current static map without taking LOCK, so a caller gets whichever map the
     * latest readMetadata stored.
     */
    public static IntMap<Byte, MarkerSegment> getSegmentCache() {
        return segmentCache;
    }

    // Maps a requested color type value to the internal color type code.
    private static int normalizeCode(int value) {
        // The result feeds the same 0 to 5 switch that detectColorType feeds: 0 stays 0, 1 gives
        // 3, 2 gives 4, 3 gives 5, 4 gives 2, and any other value, negatives included, gives 1. A
        // TagValue therefore never reaches the unsupported-color branch.
        if (value == 0) {
            return 0;
        }
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    return value != 4 ? 1 : 2;
                }
                return 5;
            }
            return 4;
        }
        return 3;
    }

    /**
     * Runs the marker loop and returns a filled ImageBuilder. It returns only after a
     * start-of-scan marker; every other way out is an exception, such as a missing JPEG start,
     * end-of-image before any scan, a bad comment length, an unsupported LSE kind or an
     * unsupported frame kind.
     */
    public static ImageBuilder read(final OffsetStream ll, StateHolder state, MemoryScope listener) {
        ImageBuilder builder = new ImageBuilder();
        // Local map in which every marker seen gets one MarkerSegment entry; it is handed to the
        // builder once the scan marker ends the loop.
        IntMap<Byte, MarkerSegment> segments = new IntMap<>();
        ScanState scanState = new ScanState();
        // The whole parse holds the stream's sync root, so other users of the same OffsetStream
        // cannot move its position mid-read.
        synchronized (ll.getSyncRoot()) {
            // Rewinds to offset 0 so isJpegStart sees the first two bytes whatever position the
            // stream had; those bytes are consumed, so the segment reader starts at the marker
            // after them.
            ll.seekFrom(0L, 0);
            if (isJpegStart(ll)) {
                final SegmentReader segmentReader = new SegmentReader(ll);
                final SegmentBuilder segment = new SegmentBuilder(segmentReader);
                segment.setFilter(TypeUtils.extract(state, TagValue.class));
                segment.setScanInfo(scanState.getScanInfo());
                // These locals accumulate across iterations, and the frame cases read them when
                // the frame marker arrives. Segments that appear after the frame header therefore
                // never influence color detection.
                ByteSegment thumb = null;
                ImageData data = null;
                AdobeMarker adobe = null;
                ImageMetadata meta = null;
                byte[] raw = null;
                boolean scan = false;
                while (!scan) {
                    final int pos = segmentReader.readOffset();
                    final byte marker = segmentReader.readMarker();
                    MarkerSegment[] found = {null};
                    // get fills found[0] and reports presence. A repeated marker reuses its
                    // existing MarkerSegment, so the recorded offset ends up being that of the
                    // last occurrence.
                    boolean missing = !segments.get(Byte.valueOf(marker), found);
                    MarkerSegment segType = found[0];
                    if (missing) {
                        segType = new MarkerSegment();
                        segments.put(marker, segType);
                    }
                    segType.setOffset(pos);
                    // Cases use the signed value of the marker byte. For example -39 is 0xD9 (end
                    // of image) and -38 is 0xDA (start of scan) in JPEG terms.
                    switch (marker) {
                        case -39: {
                            // End of image reached before any scan data
                            EndOfStreamInfo endInfo = new EndOfStreamInfo("Not enough data in stream.", 1);
                            // The failure info carries the component list of the frame parsed so
                            // far.
                            endInfo.setComponents(segment.getCurrent().getDimensions());
                            throw new ParseException("Cannot parse file.", endInfo);
                        }
                        case -38:
                            // Flag -9 (0xF7) is the frame type stored by the JPEG-LS case below;
                            // only for that frame type are the scan bytes read eagerly here.
                            if (segment.getCurrent().getFlag() == -9) {
                                segment.setScanData(ImageSegmentHelper.readSegmentData(segmentReader, segment.getCurrent()));
                            }
                            scan = true;
                            break;
                        case -18:
                            // 0xEE Adobe segment; a later one replaces an earlier one.
                            adobe = AdobeMarker.read(segmentReader);
                            break;
                        case -2: {
                            // 0xFE comment segment. The 16-bit length counts its own two bytes, so
                            // values under 2 are rejected and the body is the length minus 2, e.g.
                            // 10 gives 8 bytes.
                            int[] lengthRef = {0};
                            segmentReader.readUnsignedShort(lengthRef);
                            if (lengthRef[0] < 2) {
                                throw new ParseException("Cannot parse file.", new ParseMessage("Invalid segment length."));
                            }
                            int lLength2 = lengthRef[0] - 2;
                            // raw is replaced on every comment, so only the last comment survives.
                            raw = new byte[lLength2];
                            for (int plen = 0; plen < lLength2; plen = plen + 1) {
                                int[] others = {0};
                                segmentReader.readUnsignedByte(others);
                                raw[plen] = (byte) others[0];
                            }
                            break;
                        }
                        case -9: {
                            // 0xF7 JPEG-LS frame header.
                            segment.setFrame(FrameHeader.read(segmentReader, (byte) -9));
                            // Masking treats the 16-bit dimension as unsigned, so a stored short
                            // of -1 becomes 65535.
                            builder.setWidth(segment.getCurrent().getWidth() & 65535);
                            builder.setHeight(segment.getCurrent().getHeight() & 65535);
                            TagValue info = TypeUtils.extract(state, TagValue.class);
                            // A TagValue in the state overrides detection; detection itself sees
                            // only the adobe, meta, thumb and data values collected before this
                            // marker.
                            int type3 = info != null ? normalizeCode(info.getValue()) : detectColorType(segment.getCurrent(), adobe, meta, segment.getData(), thumb, data);
                            byte p2 = segment.getCurrent().getPrecision();
                            ColorSpace space;
                            if (type3 == 0) {
                                space = ColorSpace.gray(p2 & 0xff);
                            } else if (type3 == 1 || type3 == 2) {
                                space = ColorSpace.rgb(p2 & 0xff);
                                type3 = 1;
                            } else if (type3 == 3) {
                                space = ColorSpace.ycbcr(p2 & 0xff);
                            } else if (type3 == 4) {
                                space = ColorSpace.cmyk(p2 & 0xff);
                            } else if (type3 == 5) {
                                space = ColorSpace.ycck(p2 & 0xff);
                            } else {
                                throw new UnsupportedColorException();
                            }
                            LsSegmentWriter holder0 = new LsSegmentWriter();
                            holder0.setScope(listener);
                            holder0.setSegment(segment);
                            holder0.setType(type3);
                            holder0.setListener(new ParseOptions());
                            holder0.getState().setLength(null);
                            holder0.getState().setPosition(0);
                            holder0.getState().setOption(null);
                            // Size is precision times component count times width; e.g. 8-bit
                            // samples, 3 components and a width of 640 give 15360.
                            holder0.getState().setSize((segment.getCurrent().getPrecision() & 0xff) * segment.getCurrent().getDimensions().length * (segment.getCurrent().getWidth() & 65535));
                            holder0.getState().setSpace(space);
                            builder.addImage(new ImageHandle(holder0, info));
                            builder.getScope().setScope(listener);
                            builder.setColorType(type3);
                            long len2 = segment.getData().getLength();
                            // The data is appended and the builder finished only when the segment
                            // builder already holds bytes; otherwise the image is registered
                            // without a chunk.
                            if (len2 > 0) {
                                // Rewinds the segment data so the ByteChunk starts at its first
                                // byte.
                                segment.getData().seekFrom(0L, 0);
                                builder.addChunk(new ByteChunk(segment.getData()));
                                builder.finish(ParseDone.instance());
                            }
                            break;
                        }
                        case -8: {
                            // skip the segment length
                            segmentReader.skip(2);
                            int[] typeRef = {0};
                            // The byte after the length selects the LSE kind. Only kind 1 is
                            // parsed, as five unsigned 16-bit values read in stream order into
                            // fields A to E; any other kind aborts with its hex value in the
                            // message.
                            segmentReader.readUnsignedByte(typeRef);
                            int type = typeRef[0];
                            if (type == 1) {
                                LseInfo data1 = new LseInfo();
                                int[] s2 = {0};
                                segmentReader.readUnsignedShort(s2);
                                data1.setFieldA(s2[0]);
                                segmentReader.readUnsignedShort(s2);
                                data1.setFieldB(s2[0]);
                                segmentReader.readUnsignedShort(s2);
                                data1.setFieldC(s2[0]);
                                segmentReader.readUnsignedShort(s2);
                                data1.setFieldD(s2[0]);
                                segmentReader.readUnsignedShort(s2);
                                data1.setFieldE(s2[0]);
                                segment.setHeader(data1);
                                break;
                            }
                            throw new ParseException(StringUtil2.concat("Unknown/unsupported LSE type ", ByteStrings.toHex(type), " encountered. Only X'01' is supported."));
                        }
                        // 0xC0 and 0xC1 are both read with flag -64, so both are recorded as the
                        // same frame type. processSegment then does the color and image setup it
                        // shares with 0xC2.
                        case -64:
                        case -63:
                            segment.setFrame(FrameHeader.read(segmentReader, (byte) -64));
                            processSegment(builder, state, segment, adobe, meta, thumb, data, listener);
                            break;
                        case -62:
                            segment.setFrame(FrameHeader.read(segmentReader, (byte) -62));
                            processSegment(builder, state, segment, adobe, meta, thumb, data, listener);
                            break;
                        // 0xC3 frame: the same steps as the JPEG-LS case, but it uses
                        // SegmentWriterImpl, and the error names the unsupported color type.
                        case -61: {
                            segment.setFrame(FrameHeader.read(segmentReader, (byte) -61));
                            builder.setWidth(segment.getCurrent().getWidth() & 65535);
                            builder.setHeight(segment.getCurrent().getHeight() & 65535);
                            TagValue info = TypeUtils.extract(state, TagValue.class);
                            int type3 = info != null ? normalizeCode(info.getValue()) : detectColorType(segment.getCurrent(), adobe, meta, segment.getData(), thumb, data);
                            byte p2 = segment.getCurrent().getPrecision();
                            ColorSpace space;
                            if (type3 == 0) {
                                space = ColorSpace.gray(p2 & 0xff);
                            } else if (type3 == 1 || type3 == 2) {
                                space = ColorSpace.rgb(p2 & 0xff);
                                type3 = 1;
                            } else if (type3 == 3) {
                                space = ColorSpace.ycbcr(p2 & 0xff);
                            } else if (type3 == 4) {
                                space = ColorSpace.cmyk(p2 & 0xff);
                            } else if (type3 == 5) {
                                space = ColorSpace.ycck(p2 & 0xff);
                            } else {
                                throw new UnsupportedColorException(StringUtil2.concat(ArrayFormatter.format(ColorType.class, type3), " color format is not supported yet."));
                            }
                            SegmentWriterImpl holder0 = new SegmentWriterImpl();
                            holder0.setScope(listener);
                            holder0.setSegment(segment);
                            holder0.setType(type3);
                            holder0.setListener(new ParseOptions());
                            holder0.getState().setLength(null);
                            holder0.getState().setPosition(0);
                            holder0.getState().setOption(null);
                            holder0.getState().setSize((segment.getCurrent().getPrecision() & 0xff) * segment.getCurrent().getDimensions().length * (segment.getCurrent().getWidth() & 65535));
                            holder0.getState().setSpace(space);
                            builder.addImage(new ImageHandle(holder0, info));
                            builder.getScope().setScope(listener);
                            builder.setColorType(type3);
                            long len2 = segment.getData().getLength();
                            if (len2 > 0) {
                                segment.getData().seekFrom(0L, 0);
                                builder.addChunk(new ByteChunk(segment.getData()));
                                builder.finish(ParseDone.instance());
                            }
                            break;
                        }
                        case -59:
                        case -58:
                        case -57:
                        case -55:
                        case -54:
                        case -53:
                        case -51:
                        case -50:
                        case -49:
                            // Rejects the frame kinds 0xC5 to 0xC7, 0xC9 to 0xCB and 0xCD to 0xCF,
                            // naming each through SegmentKind.
                            throw new ParseException(StringUtil2.format("Format {0} is not supported", new Object[]{ArrayFormatter.format(SegmentKind.class, marker)}), new UnsupportedFormatInfo());
                        // 0xE0 segment: only the first one is parsed. Its presence makes
                        // detectColorType treat 1 and 3 components as gray and YCbCr.
                        case -32:
                            if (meta == null) {
                                meta = ImageMetadata.read(segmentReader);
                            } else {
                                skipSegment(segmentReader);
                            }
                            break;
                        case -31:
                            // 0xE1 segment: it is skipped only once both an Exif thumbnail and XMP
                            // data are known. Otherwise each one is parsed and may overwrite the
                            // earlier result of its kind.
                            if (thumb != null && data != null) {
                                skipSegment(segmentReader);
                                break;
                            }
                            try {
                                // One-slot holders receive the results and are copied back only
                                // after parsing finishes, so an exception leaves thumb and data as
                                // they were.
                                ByteSegment[] thumbRef = {thumb};
                                ImageData[] dataRef = {data};
                                final int[] s = {0};
                                segmentReader.readUnsignedShort(s);
                                // Body size, excluding the two length bytes.
                                int lLength = s[0] - 2;
                                ParsedSegments segment2 = new ParsedSegments();
                                int remaining = lLength;
                                // Copies the body until all lLength bytes are in segment2.
                                // readBytes may return fewer bytes than asked, so remaining
                                // shrinks by the actual count. A reader with nothing left ends the
                                // copy with ParseException.
                                while (remaining > 0) {
                                    byte[] buffer = new byte[lLength];
                                    if (segmentReader.hasRemaining()) {
                                        int read = segmentReader.readBytes(buffer, 0, remaining);
                                        segment2.write(buffer, 0, read);
                                        remaining -= read;
                                    } else {
                                        throw new ParseException("Cannot parse file.", new ParseMessage("Not enough data in stream."));
                                    }
                                }
                                segment2.seekFrom(0L, 0);
                                long len = segment2.getLength();
                                // A body longer than 29 bytes gets a 29-byte header read, which is
                                // the 28-character XMP namespace plus its terminating byte.
                                // Shorter bodies read only 6 bytes, enough for the Exif prefix.
                                int headerLength = (int) len > 29 ? 29 : 6;
                                byte[] headerBuffer = new byte[headerLength];
                                segment2.readFully(headerBuffer, 0, headerLength);
                                String header = ByteCodec.getInstance().decode(headerBuffer, 0, headerLength);
                                if (StringUtil2.startsWith(header, "Exif")) {
                                    try {
                                        // Offset 6 skips the six-byte Exif identifier that
                                        // precedes the TIFF-structured data.
                                        DataReader reader00 = ExifDecoder.decode(segment2.readAll(), 6);
                                        thumbRef[0] = ExifDecoder.read(reader00);
                                        // The Exif tag is registered only when a thumbnail segment
                                        // was actually decoded.
                                        if (thumbRef[0] != null) {
                                            TypeUtils.addTag(reader00, ExifTag.class);
                                        }
                                    } catch (RuntimeException ex) {
                                        JpegLog.warn(StringUtil2.concat("Exception on JpegLoader.GetMetadata: ", ex.toString()));
                                    }
                                } else if (StringUtil2.startsWith(header, "http://ns.adobe.com/xap/1.0/")) {
                                    ExifReader xmpReader = new ExifReader(ByteCodec.getInstance());
                                    // Positions past the 29-byte namespace header; the rest of the
                                    // body is read as the XMP packet and handed to XmlParser.
                                    segment2.seekFrom(29L, 0);
                                    String xpacket = xmpReader.readXmp(segment2, (int) segment2.getLength() - 29);
                                    dataRef[0] = new XmlParser(xpacket).parse();
                                }
                                thumb = thumbRef[0];
                                data = dataRef[0];
                            } catch (RuntimeException ex) {
                                JpegLog.log("Error!");
                                JpegLog.report(ex);
                            }
                            break;
                        case -30:
                            // 0xE2 segment, handed to ScanState; the segment builder was given
                            // this ScanState's scan info before the loop.
                            scanState.readApp2(segmentReader);
                            break;
                        default:
                            // Every other marker is skipped using its length field.
                            skipSegment(segmentReader);
                            break;
                    }
                }
                builder.setSegments(segments);
                builder.setMetadata(meta);
                builder.setThumbnail(thumb);
                builder.setImageData(data);
                if (raw != null) {
                    // The last comment's bytes are stored in the builder after encoding through
                    // ByteCodec.
                    builder.setRaw(ByteCodec.getInstance().encode(raw));
                }
                return builder;
            }
            // Reached only when the first two bytes are not 0xFF 0xD8.
            ParseMessage info2 = new ParseMessage("Not a jpeg data.");
            throw new ParseException("Cannot parse file.", info2);
        }
    }

    /**
     * Picks a color code from the component count and the markers seen so far, in this order of
     * precedence: APP0 metadata, then the Adobe transform, then component ids, then sampling
     * factors. For example, 3 components with no APP0 or Adobe segment and ids 1, 2, 3 give 3
     * (YCbCr); ids 4, 5, 6 with every sampling factor at 1 give 2 (RGB).
     */
    private static int detectColorType(FrameHeader segment, AdobeMarker adobe, ImageMetadata meta, ByteSource data, SegmentData thumb, ImageData imageData) {
        SegmentKindInfo[] components = segment.getDimensions();
        int type = segment.getDimensions().length;
        // APP0 decides only for 1 or 3 components; with 4 components it falls through to the Adobe
        // checks.
        if (meta != null) {
            if (type == 1) {
                return 0;
            }
            if (type == 3) {
                return 3;
            }
        }
        // The transform byte is compared unsigned. Any pairing not listed, e.g. transform 1 with 4
        // components, throws UnexpectedFormatException instead of falling back to the id and
        // sampling rules.
        if (adobe != null) {
            if ((adobe.getTransform() & 0xff) == 2 && type == 4) {
                return 5;
            }
            if ((adobe.getTransform() & 0xff) == 1 && type == 3) {
                return 3;
            }
            if ((adobe.getTransform() & 0xff) == 0) {
                if (type == 1) {
                    return 0;
                }
                if (type == 3) {
                    return 2;
                }
                if (type == 4) {
                    return 4;
                }
            }
            throw new UnexpectedFormatException(segment, data, adobe, meta, thumb, imageData);
        } else if (type == 1) {
            return 0;
        } else {
            if (type == 3) {
                // Component ids are compared unsigned, in component order.
                if ((components[0].getId() & 0xff) == 1 && (components[1].getId() & 0xff) == 2 && (components[2].getId() & 0xff) == 3) {
                    return 3;
                }
                if ((components[0].getId() & 0xff) == 82 && (components[1].getId() & 0xff) == 71 && (components[2].getId() & 0xff) == 66) {
                    return 2;
                }
            }
            // The frame counts as subsampled if any component has a horizontal or vertical factor
            // above 1.
            boolean subsampled = false;
            for (int q = 0; q < type; q++) {
                if ((components[q].getHSampling() & 0xff) > 1 || (components[q].getVSampling() & 0xff) > 1) {
                    subsampled = true;
                    break;
                }
            }
            if (subsampled) {
                if (type == 3) {
                    return 3;
                }
                if (type == 4) {
                    return 5;
                }
            } else {
                if (type == 3) {
                    return 2;
                }
                if (type == 4) {
                    return 4;
                }
            }
            // Counts of 1, 3 and 4 always return earlier, so only other counts, such as 2, reach
            // this throw.
            throw new UnexpectedFormatException(segment, data, adobe, meta, thumb, imageData);
        }
    }

    /**
     * Consumes two bytes and is true only for 255 followed by 216; an end-of-stream -1 makes it
     * false.
     */
    static boolean isJpegStart(OffsetStream ll) {
        int b1 = ll.readByte();
        int b2 = ll.readByte();
        return b1 == 255 && b2 == 216;
    }

    /**
     * Stores the byte and returns true, or stores 0 and returns false when the stream reports -1
     * at its end.
     */
    private static boolean readByte(OffsetStream ll, byte[] values) {
        int next = ll.readByte();
        if (next == -1) {
            values[0] = 0;
            return false;
        }
        values[0] = (byte) next;
        return true;
    }

    // Advances the stream to the start-of-scan marker.
    static boolean seekToScan(OffsetStream cursor) {
        // Returns true with the stream just past the start-of-scan marker bytes. It throws
        // InvalidJpegException when a marker search or a non-scan marker leaves no bytes for a
        // length. It returns false only when the loop test fails at the top, e.g. after a skip
        // lands at or past the end.
        while (cursor.getPosition() < cursor.getLength()) {
            byte marker = -1;
            byte[] t = {0};
            // The labeled block finds a 0xFF, skips any further 0xFF fill bytes, and keeps the
            // next byte as the marker only if it is a SegmentKind value. Running out of bytes
            // leaves marker at -1.
            search: {
                if (!readByte(cursor, t)) {
                    break search;
                }
                byte val = t[0];
                while ((val & 0xff) != 255) {
                    boolean z = !readByte(cursor, t);
                    val = t[0];
                    if (z) {
                        break search;
                    }
                }
                byte code;
                do {
                    boolean z2 = !readByte(cursor, t);
                    code = t[0];
                    if (z2) {
                        break search;
                    }
                } while (code == -1);
                if (ArrayFormatter.contains(TypeUtils.getValues(SegmentKind.class), code)) {
                    marker = code;
                }
            }
            if (marker == -38) {
                return true;
            }
            if (cursor.getPosition() < cursor.getLength()) {
                // For any other or unrecognized marker, the next two bytes are a big-endian length
                // that includes themselves; e.g. 0x00 0x10 gives 16, and 14 is the distance passed
                // to seekFrom.
                long next = ((cursor.readByte() << 8) | cursor.readByte()) - 2;
                cursor.seekFrom(next, 1);
            } else {
                throw new InvalidJpegException("Incorrect file format");
            }
        }
        return false;
    }

    /**
     * Frame setup shared by 0xC0 to 0xC2. It uses the same color choice as the inline cases, but
     * it builds a SegmentWriterState and stores the size rounded up to whole bytes as (precision
     * times components times width plus 7) / 8. For example, 8 times 3 times 101 is 2424, and 2431
     * / 8 gives 303.
     */
    private static void processSegment(ImageBuilder builder, StateHolder state, SegmentBuilder segment,
        AdobeMarker info,
            ImageMetadata meta,
            SegmentData thumb,
            ImageData data,
            MemoryScope listener) {
        builder.setWidth(segment.getCurrent().getWidth() & 65535);
        builder.setHeight(segment.getCurrent().getHeight() & 65535);
        TagValue info2 = TypeUtils.extract(state, TagValue.class);
        // A TagValue from the state wins; otherwise detection uses only the markers collected
        // before this frame.
        int type = info2 != null ? normalizeCode(info2.getValue()) : detectColorType(segment.getCurrent(), info, meta, segment.getData(), thumb, data);
        byte p2 = segment.getCurrent().getPrecision();
        ColorSpace space;
        if (type == 0) {
            space = ColorSpace.gray(p2 & 0xff);
        } else if (type == 1 || type == 2) {
            space = ColorSpace.rgb(p2 & 0xff);
            type = 1;
        } else if (type == 3) {
            space = ColorSpace.ycbcr(p2 & 0xff);
        } else if (type == 4) {
            space = ColorSpace.cmyk(p2 & 0xff);
        } else if (type == 5) {
            space = ColorSpace.ycck(p2 & 0xff);
        } else {
            throw new UnsupportedColorException();
        }
        SegmentWriterState writer = new SegmentWriterState();
        writer.setSegment(segment);
        writer.setType(type);
        writer.setListener(new ParseOptions());
        writer.getState().setLength(null);
        writer.getState().setPosition(0);
        writer.getState().setOption(null);
        writer.getState().setSize((((p2 & 0xff) * segment.getCurrent().getDimensions().length * (segment.getCurrent().getWidth() & 65535)) + 7) / 8);
        writer.getState().setSpace(space);
        builder.addImage(new ImageHandle(writer, info2));
        builder.getScope().setScope(listener);
        builder.setColorType(type);
        long len = segment.getData().getLength();
        // As in the inline frame cases, a chunk is added and the builder finished only when
        // segment data already exists.
        if (len > 0) {
            segment.getData().seekFrom(0L, 0);
            builder.addChunk(new ByteChunk(segment.getData()));
            builder.finish(ParseDone.instance());
        }
    }

    /**
     * The length field counts its own two bytes, so after reading it the reader skips the value
     * minus 2.
     */
    private static void skipSegment(SegmentReader ll) {
        int[] data = {0};
        ll.readUnsignedShort(data);
        ll.skip(data[0] - 2);
    }

    /**
     * Returns the segment recorded for a marker, or null when absent, because the one-slot array
     * starts as null.
     */
    public static MarkerSegment findSegmentType(byte type, IntMap<Byte, MarkerSegment> segments) {
        MarkerSegment[] seg = {null};
        segments.get(type, seg);
        return seg[0];
    }

    /**
     * Builds the JpegImage from the builder's dimensions, segments and scope, then sets the
     * scope's source to an adapter over that image. The image must exist before the adapter can
     * wrap it.
     */
    private static JpegImage readMetadata(OffsetStream ll, StateHolder state, MemoryScope listener) {
        ImageBuilder b = read(ll, state, listener);
        JpegImage image = JpegImage.create(b.getWidth(), b.getHeight(), b.getSegments(), b.getScope());
        b.getScope().setSource(new SegmentAdapter(image));
        // Each successful parse replaces the shared cache with the builder's map, so the cache
        // reflects the latest image read by any instance.
        synchronized (LOCK) {
            segmentCache = b.getSegmentCache();
        }
        image.setMake(b.getMake());
        image.setModel(b.getModel());
        image.setSoftware(b.getSoftware());
        image.setExposure(b.getExposure());
        image.setFlash(b.getFlash());
        image.setLens(b.getLens());
        // The date is copied only when both the state and its payload are non-null.
        if (!(state == null || state.getPayload() == null)) {
            image.setDate(state.getPayload());
        }
        return image;
    }

    @Override
    public final BaseImage load(OffsetStream ll, StateHolder state) {
        // getListener supplies MemoryScope.ROOT when no listener was set.
        return readMetadata(ll, state, getListener());
    }

    @Override
    public final void setListener(MemoryScope listener) {
        this.listener = listener;
    }

    @Override
    public final MemoryScope getListener() {
        MemoryScope s = this.listener;
        return s != null ? s : MemoryScope.ROOT;
    }

    /**
     * Exposes a JpegImage's metadata, validity and thumbnail through SegmentVisitor by forwarding
     * each call to the image, with no caching.
     */
    static final class SegmentAdapter implements SegmentVisitor {
        /**
         * Set once in the constructor; every method reads through it.
         */
        private JpegImage delegate;

        SegmentAdapter(JpegImage delegate) {
            this.delegate = delegate;
        }

        @Override
        public final ByteChunk getMetadata() {
            return this.delegate.getMetadata();
        }

        @Override
        public final boolean isValid() {
            return this.delegate.isValid();
        }

        @Override
        public final ByteChunk getThumbnail() {
            return this.delegate.getThumbnail();
        }
    }
}
