/*
 * Decodes a PNG stream into a RasterImage. It first checks the eight-byte signature and then loops
 * over chunks, matching each one to a handler from a shared registry, parsing it, and folding it
 * into a single PngImageInfo. Image data chunks are gathered in file order, and nothing is built
 * until the end chunk arrives; at that point the info and the gathered chunks are wrapped in a
 * PngDataSource. Transparency handling relies on the header having been seen first, because it
 * reads the colour type stored in the info.
 */
package app.geo.layer.imaging.core.codecs.jpegloader;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.Color;
import app.geo.layer.imaging.core.DecoderCreator;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.exceptions.ParseMessage;
import app.geo.layer.imaging.formats.codecs.base.DecoderBase;
import app.geo.layer.imaging.formats.codecs.chunks.BackgroundChunk;
import app.geo.layer.imaging.formats.codecs.chunks.Chunk;
import app.geo.layer.imaging.formats.codecs.chunks.DataChunk;
import app.geo.layer.imaging.formats.codecs.chunks.EndChunk;
import app.geo.layer.imaging.formats.codecs.chunks.GammaChunk;
import app.geo.layer.imaging.formats.codecs.chunks.HeaderChunk;
import app.geo.layer.imaging.formats.codecs.chunks.PaletteChunk;
import app.geo.layer.imaging.formats.codecs.chunks.PhysicalDimensionsChunk;
import app.geo.layer.imaging.formats.codecs.chunks.TextDataChunk;
import app.geo.layer.imaging.formats.codecs.chunks.TransparencyChunk;
import app.geo.layer.imaging.formats.codecs.constants.PngSignature;
import app.geo.layer.imaging.formats.codecs.data.PngDataSource;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.formats.codecs.handlers.ChunkHandler;
import app.geo.layer.imaging.formats.codecs.handlers.ChunkHandlerRegistry;
import app.geo.layer.imaging.formats.codecs.pngio.PngImageInfo;
import app.geo.layer.imaging.formats.codecs.pngio.PngStreamReader;
import app.geo.layer.imaging.formats.codecs.text.StringReader;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.codec.util.Maths;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.system.CorruptDataException;

public class PngDecoder extends DecoderBase implements DecoderCreator {
    /**
     * Shared by all decoder instances; it guards only the registry lookup, so handlers read their
     * chunks outside the lock.
     */
    public static final Object decodeLock = new Object();

    /**
     * Requests eight bytes from the current position and compares them with the PngSignature
     * bytes. The loop does not stop at a mismatch, so every byte is checked, and any difference
     * yields false. The stream advances past those bytes whichever way the check goes.
     */
    public static boolean isPngSignature(OffsetStream offsetStream) {
        boolean verify = true;
        byte[] bytes = new byte[8];
        offsetStream.read(bytes, 0, 8);
        byte[] pngSignature = PngSignature.getBytes();
        for (int i = 0; i < 8; i++) {
            if (bytes[i] != pngSignature[i]) {
                verify = false;
            }
        }
        return verify;
    }

    @Override
    public BaseImage create(OffsetStream offsetStream, StateHolder stateHolder) {
        // Rewinds first, so the signature check always starts at the stream's origin no matter
        // where an earlier probe left it.
        offsetStream.resetPosition();
        if (!isPngSignature(offsetStream)) {
            throw new ParseMessage("Not a valid png image.");
        }
        // Chunks are read through the base stream, but the loop below is bounded by the offset
        // stream's position and length.
        PngStreamReader reader = new PngStreamReader(offsetStream.getBaseStream());
        // Holds image data chunks in the order they appear; the list is consumed only when the end
        // chunk is reached.
        ResizableList<DataChunk> resizableList = new ResizableList<>();
        PngImageInfo info = new PngImageInfo();
        // Kept apart from the info so that a later transparency chunk can build an alpha-aware
        // palette from the original entries.
        PaletteChunk palette = null;
        int colorType;
        while (offsetStream.getPosition() < offsetStream.getLength()) {
            ChunkHandler handler;
            synchronized (decodeLock) {
                // A null handler means the registry recognizes nothing at the current position.
                handler = ChunkHandlerRegistry.findHandler(reader);
            }
            if (handler != null) {
                Chunk chunk = handler.readChunk(reader, stateHolder);
                // When a handler returns null, nothing is recorded and the loop moves on to the
                // next chunk.
                if (chunk != null) {
                    // Header fields are copied into the info, where every later chunk reads them;
                    // a second header would overwrite them.
                    if (chunk instanceof HeaderChunk) {
                        HeaderChunk header = (HeaderChunk) chunk;
                        info.setWidth(header.getWidth());
                        info.setHeight(header.getHeight());
                        info.setBitDepth(header.getBitDepth());
                        info.setColorType(header.getColorType());
                        info.setInterlaceMethod(header.getInterlaceMethod());
                    }
                    if (chunk instanceof PaletteChunk) {
                        palette = (PaletteChunk) chunk;
                        info.setPalette(palette.getEntries());
                    }
                    // Re-read for every chunk, so the transparency branches always use the colour
                    // type from the most recent header.
                    colorType = info.getColorType();
                    // Type 3 is palette-indexed. Alpha bytes are applied only once a palette has
                    // been seen; otherwise this chunk has no effect here.
                    if ((chunk instanceof TransparencyChunk) && colorType == 3 && palette != null) {
                        byte[] transparency = ((TransparencyChunk) chunk).getData();
                        // Only apply the alpha values when at least one entry is not fully opaque
                        boolean hasTransparency = false;
                        // The & 255 turns each signed byte into 0–255, so -1 compares as 255. For
                        // example, data {-1, -1, 128} sets the flag at the third entry and stops.
                        for (byte b : transparency) {
                            if ((b & 255) != 255) {
                                hasTransparency = true;
                                break;
                            }
                        }
                        if (hasTransparency) {
                            info.setPalette(palette.withTransparency(transparency));
                        }
                    }
                    // Types 0 and 2 carry a single transparent colour rather than per-entry alpha
                    // values.
                    if ((chunk instanceof TransparencyChunk) && (colorType == 0 || colorType == 2)) {
                        TransparencyChunk transparencyChunk = (TransparencyChunk) chunk;
                        Color transparentColor = null;
                        info.setHasTransparentColor(true);
                        byte[] transparency2 = null;
                        switch (colorType) {
                            case 0:
                                transparency2 = transparencyChunk.getData();
                                // Any length other than 2 is treated as corrupt and aborts the
                                // whole decode with a ParseException.
                                if (transparency2.length == 2) {
                                    // The two bytes form a big-endian 16-bit grey value; for
                                    // example, bytes 0x01 and 0x02 give 258, which is used for all
                                    // three channels.
                                    short gray = (short) ((((short) (transparency2[0] & 255)) << 8) | ((short) (transparency2[1] & 255)));
                                    transparentColor = Color.fromRgb(gray, gray, gray);
                                    break;
                                } else {
                                    throw new ParseException(StringUtil2.LOAD_FAILURE, new CorruptDataException("Corrupt transparency chunk."));
                                }
                            case 2:
                                transparency2 = transparencyChunk.getData();
                                // The six bytes hold three big-endian 16-bit samples in red,
                                // green, blue order. For example, 00 FF 00 10 00 00 gives red 255,
                                // green 16 and blue 0; any other length aborts as corrupt.
                                if (transparency2.length == 6) {
                                    int alpha2 = (transparency2[0] & 255) << 8;
                                    int transparentRed = alpha2 | (transparency2[1] & 255);
                                    transparentColor = Color.fromRgb(transparentRed, ((transparency2[2] & 255) << 8) | (transparency2[3] & 255), ((transparency2[4] & 255) << 8) | (transparency2[5] & 255));
                                    break;
                                } else {
                                    throw new ParseException(StringUtil2.LOAD_FAILURE, new CorruptDataException("Corrupt transparency chunk."));
                                }
                            default:
                                throw new UnsupportedColorException();
                        }
                        info.setTransparentColor(transparentColor);
                    }
                    if (chunk instanceof BackgroundChunk) {
                        // Presence is recorded as a separate flag, so a background colour value of
                        // zero can still be told apart from having no background at all.
                        info.setHasBackgroundColor(true);
                        info.setBackgroundColor(Color.fromArgb(((BackgroundChunk) chunk).getColorValue()));
                    }
                    if (TypeUtils.isInstance(chunk, PhysicalDimensionsChunk.class)) {
                        PhysicalDimensionsChunk physicalChunk = TypeUtils.cast(chunk, PhysicalDimensionsChunk.class);
                        info.setHasResolution(true);
                        // Pixels per meter to pixels per inch
                        info.setHorizontalResolution(Maths.round(physicalChunk.getPixelsPerUnitX() / 39.3701d));
                        // The vertical axis uses the same conversion; for example, 2835 pixels per
                        // metre gives 2835 / 39.3701 ≈ 72.01, which rounds to 72.
                        info.setVerticalResolution(Maths.round(physicalChunk.getPixelsPerUnitY() / 39.3701d));
                    }
                    if (TypeUtils.isInstance(chunk, TextDataChunk.class)) {
                        TextDataChunk textChunk = TypeUtils.cast(chunk, TextDataChunk.class);
                        StringReader stringReader = new StringReader(textChunk.getData());
                        info.setTextData(stringReader.read());
                    }
                    if (TypeUtils.isInstance(chunk, GammaChunk.class)) {
                        // Gamma is stored as a string formatted with the "G" specifier, not as a
                        // number.
                        info.setGamma(TypeUtils.cast(chunk, GammaChunk.class).getGamma().format("G"));
                    }
                    // Data chunks are not decoded here; they are only appended for the
                    // PngDataSource that is built at the end chunk.
                    if (chunk instanceof DataChunk) {
                        resizableList.append((DataChunk) chunk);
                    }
                    if (chunk instanceof EndChunk) {
                        // The image is created from the info and the data source, and then
                        // applyInfo runs on it with the same info. The decode settings are read at
                        // this moment.
                        RasterImage image = RasterImage.create(info, new PngDataSource(info, resizableList, stateHolder, getDecodeSettings()));
                        image.applyInfo(info);
                        return image;
                    }
                } else {
                    continue;
                }
            } else {
                // No handler matched: step past the chunk header
                reader.seek(reader.getPosition() + 8, 1);
            }
        }
        // Reached when the stream runs out before an end chunk appears; the caller gets null
        // rather than an exception, and the gathered data chunks are dropped.
        return null;
    }
}
