/*
 * Holds a tiled raster image together with a JpegEncodeOptions object and writes it out as a JPEG
 * stream, using DCT scans (compression types 0 and 1), a lossless tile encoder (type 2) or a
 * JPEG-LS encoder (type 3). doWrite first refreshes the Exif segment through initMetadata and then
 * calls the static writeJpeg. writeJpeg emits the start marker, then the density, Exif, XMP and
 * comment segments, an optional Adobe marker, the pixel data pulled from the source through a
 * direct session or a filter chain, and finally the end marker. Nearly all metadata lives in slots
 * of the shared options object and is read or replaced under the base class lock. Replaced blocks
 * that carry a disposable are queued in a list that releaseResources disposes.
 */
package imaging.engine.library.api.jpeg;

import app.geo.layer.core.collections.ResizableList;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.ColorSpace;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.Options;
import imaging.engine.library.api.core.PixelLoader;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.RasterImage;
import imaging.engine.library.api.core.ResolutionUnit;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.core.enums.ArrayFormatter;
import imaging.engine.library.api.errors.ImageWriteException;
import imaging.engine.library.api.exif.ByteSegment;
import imaging.engine.library.api.internal.engine.encoding.ScanPass;
import imaging.engine.library.api.internal.engine.encoding.TileEncoder;
import imaging.engine.library.api.internal.engine.exceptions.ArgumentOutOfRangeException;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import imaging.engine.library.api.internal.engine.exceptions.NotSupportedException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import imaging.engine.library.api.internal.engine.huffman.HuffmanTables;
import app.imaging.codec.jpeg.internal.encoder.stream.AdobeMarker;
import app.imaging.codec.jpeg.internal.encoder.stream.BaseStreamHandler;
import imaging.engine.library.api.internal.engine.jpegcodec.ComponentInfo;
import app.imaging.codec.jpeg.internal.encoder.stream.ImageHandle;
import imaging.engine.library.api.internal.engine.jpegcodec.JpegLsEncoder;
import imaging.engine.library.api.internal.engine.jpegcodec.LosslessTileWriter;
import imaging.engine.library.api.internal.engine.jpegcodec.MarkerWriter;
import imaging.engine.library.api.internal.engine.jpegcodec.ResourceCopier;
import imaging.engine.library.api.internal.engine.jpegcodec.TileParams;
import imaging.engine.library.api.internal.engine.logging.ChunkNames;
import imaging.engine.library.api.internal.engine.processing.ChannelFilter;
import app.geo.layer.imaging.internal.common.streams.ColorOverlayFilter;
import imaging.engine.library.api.internal.engine.processing.DecodeSession;
import app.geo.layer.imaging.internal.common.streams.ForwardingFilter;
import imaging.engine.library.api.internal.engine.processing.ImageDefaults;
import app.geo.layer.imaging.internal.common.streams.ImageIO2;
import app.geo.layer.imaging.internal.common.streams.InterlacedFilter;
import app.geo.layer.imaging.internal.common.streams.RefCountedStream;
import imaging.engine.library.api.internal.engine.system.CipherEngine;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import imaging.engine.library.api.internal.engine.system.Messages;
import imaging.engine.library.api.internal.engine.text.ByteCodec;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.io.ParsedSegments;
import imaging.engine.library.api.numeric.Rational;
import app.geo.layer.imaging.options.JpegEncodeOptions;
import app.geo.layer.imaging.chunks.ByteChunk;
import imaging.engine.library.api.writers.DataWriter;
import imaging.engine.library.api.writers.DataWriterImpl;
import app.geo.layer.imaging.metadata.ImageData;

/**
 * Represents spatial data for jpeg,jpg and jls-lossless formats.
 */
public final class JpegImage extends TileBase {
    
    /**
     * Raw Exif chunk set through setExifData. writeJpeg copies it into the output only when the
     * options have no source context and the bits-per-pixel code is 3.
     */
    private ByteChunk exifData;
    
    /**
     * @param width  Width of jpeg image.
     * @param height Height of jpeg image.
     */
    public JpegImage(int width, int height) {
        // Delegates with a new default options object, so the image starts without an attached
        // source and with default encoding settings.
        this(new JpegEncodeOptions(), width, height);
    }

    /**
     * Disposables taken from metadata blocks that were replaced or released. They are disposed
     * only in releaseResources, so a block swapped out earlier keeps its resources alive until
     * then.
     */
    private ResizableList<BaseImage> disposables = new ResizableList<BaseImage>();
    
    private boolean modified;
    
    private int width;
    
    private int height;
    
    /**
     * Encoder options that hold the comment, the Exif segment (in the color-profile slot), the
     * density block (in the DCT-settings slot) and the XMP metadata (in the encoding-profile
     * slot), beside the encoding settings. Accessors read or replace these slots under the lock.
     */
    private JpegEncodeOptions state;
    
    /**
     * XMP chunk kept through setXmpData and getXmpData. It is separate from the ImageData that
     * writeJpeg serializes as the XMP segment.
     */
    private ByteChunk xmpData;
    
    
    /**
     * Builds the XMP segment body in memory: a two-byte length, the bytes of a NUL-filled string
     * from Messages.fill, then the encoded XMP text. The length counts the text, 2 length bytes
     * and 29 fixed bytes, so 1000 bytes of XMP give 1031. Totals above 65504 throw
     * ImageWriteException before anything is written.
     */
    private static byte[] xmpSegment(ImageData imageData) {
        if (imageData == null) {
            // A null metadata object is refused before any encoding takes place.
            throw new ImageException("");
        }
        
        String xmp = imageData.getXmpString();
        
        byte[] xmpBytes = ByteCodec.getInstance().encode(xmp);
        
        int length = xmpBytes.length + 2 + 29;
        
        if (length > 65504)
            throw new ImageWriteException(Messages.format("XMP could not be grater than {0} bytes", 65504));
        
        // The mask keeps the low 16 bits. After the range check above it leaves the value
        // unchanged and matches the two-byte length field.
        int shortLength = length & 0xFFFF;
        
        String nul = Messages.fill("", '\0');
        byte[] nulBytes = ByteCodec.getInstance().encode(nul);
        ParsedSegments parsedSegments = new ParsedSegments();
        // The segment is assembled in a memory stream so that its full byte array can be handed to
        // the marker writer in a single write.
        OffsetStream markerStream = new OffsetStream(parsedSegments, true);
        
        try {
            DataWriter dataWriter = new DataWriterImpl(markerStream);
            dataWriter.writeBytes(new byte[]{});
            // length follows the marker and occupies 2 bytes.
            dataWriter.writeShort(shortLength & 0xFFFF);
            dataWriter.writeBytes(nulBytes);
            // write encoded bytes of the xmp string.
            dataWriter.writeBytes(xmpBytes);
            // The byte array is taken before the finally block disposes the memory stream.
            return markerStream.toByteArray();
        } finally {
            markerStream.dispose();
        }
    }

    /**
     * Builds the Exif segment body: a 16-bit length equal to the payload size plus 8, then the
     * payload. A 1000-byte payload stores 1008. Payloads over 65528 bytes throw
     * ImageWriteException. There is no null check, so callers must skip a null segment, as
     * writeJpeg does.
     */
    private static byte[] exifSegment(ByteSegment exifSegment) {
        byte[] bytes = exifSegment.getBytes();
        
        if (bytes.length > 65528) {
            throw new ImageWriteException(
                    "Exif segment is excessively big to be stored in jpeg file. " +
                            "Consider JpegExifData.serializeExifData() method for result data size estimation.");
        }
        
        ParsedSegments parsedSegments = new ParsedSegments();
        OffsetStream markerStream = new OffsetStream(parsedSegments, true);
        
        try {
            DataWriter dataWriter = new DataWriterImpl(markerStream);
            dataWriter.writeBytes(new byte[]{});
            // total length of the segment.
            dataWriter.writeShort(bytes.length + 8 & 0xFFFF);
            dataWriter.writeBytes(new byte[]{});
            // exif blob
            dataWriter.writeBytes(bytes);
            return markerStream.toByteArray();
        } finally {
            markerStream.dispose();
        }
    }
    
    /**
     * Returns the Exif segment kept in the options' color-profile slot, under the lock.
     * releaseResources calls it several times in a row, and each call takes the lock again.
     */
    private ByteSegment exifMetadata() {
        synchronized (lock) {
            return state.getColorProfile();
        }
    }
    
    /**
     * @param width       Width if image.
     * @param height      Height of the image.
     * @param colorType   Color type of the jpeg image.
     * @param left_source Source image.
     */
    public static JpegImage create(int width, int height, int colorType, ResponseDispatcher left_source) {
        // Forwards to the private constructor. It is the only entry point that attaches a source
        // and derives the options from it.
        return new JpegImage(width, height, colorType, left_source);
    }
    
    private JpegImage(int width, int height, int colorType, ResponseDispatcher left_source) {
        setSource(left_source);
        this.width = width;
        this.height = height;
        state = new JpegEncodeOptions();
        
        // When the source is a decoder handle, its header seeds the options. Mode 3 also copies
        // the frame width, height and sampling. Every mode copies each component's DC and AC table
        // ids, index by index, into the extra-data and scan-data arrays.
        ImageHandle handle = TypeUtils.as(left_source, ImageHandle.class);
        
        if (handle != null) {
            if (handle.getMode() == 3) {
                state.setWidth(handle.getHeader().getInfo().width);
                state.setHeight(handle.getHeader().getInfo().height);
                state.setSampling(handle.getHeader().getSampling());
            }

            ComponentInfo[] components = handle.getHeader().getFrame().getComponents();
            byte[] dcList = new byte[components.length];
            byte[] acList = new byte[components.length];
            
            for (int i = 0; i < components.length; i++) {
                dcList[i] = components[i].getDcTableId();
                acList[i] = components[i].getAcTableId();
            }
            
            state.setExtraData(dcList);
            state.setScanData(acList);
            // The handle's mode value is stored as the restart interval.
            state.setRestartInterval(handle.getMode());
        }
        
        // When the source forwards to another JpegImage, that image's Exif segment, comment,
        // density block and XMP metadata are copied into the new options, so a re-saved image
        // keeps them.
        var image = TypeUtils.as(left_source, ForwardingFilter.class);
        
        if (image != null && image.getDelegate() != null) {
            JpegImage jpegImage = TypeUtils.as(image.getDelegate(), JpegImage.class);
            
            if (jpegImage != null) {
                state.setColorProfile(jpegImage.exifMetadata());
                state.setComment(jpegImage.getLabel());
                state.setDctSettings(jpegImage.getXmpInfo());
                state.setEncodingProfile(jpegImage.getMetadata());
            }
        }
        
        // The color type is translated into the options' color mode: 0→0, 1→4, 3→1, 4→2, 5→3. Any
        // other value, including 2, throws ArgumentOutOfRangeException after the options above
        // have already been filled.
        switch (colorType) {
            case 0:
                state.setColorMode(0);
                break;
            case 1:
                state.setColorMode(4);
                break;
            case 3:
                state.setColorMode(1);
                break;
            case 5:
                state.setColorMode(3);
                break;
            case 4:
                state.setColorMode(2);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }
    
    /**
     * Initializes image with given DCT or complex options and size
     *
     * @param options1 Jpeg encoder options.
     * @param width1   Width of the image with options parameter.
     * @param height1  Height of the image.
     */
    public JpegImage(JpegEncodeOptions options1, int width1, int height1) {
        // The options object is kept by reference, so changes made later through getState or the
        // setters also change the caller's instance.
        this.state = options1;
        this.width = width1;
        this.height = height1;
    }
    
    /**
     * Gets the comment stored in the options.
     */
    private String getLabel() {
        synchronized (lock) {
            return state.getComment();
        }
    }
    
    /**
     * Gets the density metadata block stored in the options.
     */
    private ImageMetadata getXmpInfo() {
        // This slot is what doWrite hands to writeJpeg as the density prefix block.
        synchronized (lock) {
            return state.getDctSettings();
        }
    }
    
    /**
     * Writes a complete JPEG stream to targetStream in a fixed order: start marker, density block,
     * Exif, XMP and comment segments, Adobe marker with optional profile data, the scans for the
     * compression type in the options, and the end marker. Pixels are read only from the
     * intersection of the source bounds and context. The method can create the prefix block and
     * can write into the passed Exif segment and options. The writer is closed even when a step
     * throws.
     */
    public static void writeJpeg(RasterImage source, ByteSource targetStream, ImageMetadata prefix, ByteSegment exifSegment,
                          ImageData imageData, JpegEncodeOptions state, ImageContext context) {
        MarkerWriter writer = new MarkerWriter(targetStream);
        
        try {
            // 0xFF 0xD8 is the JPEG start-of-image marker, which must come before every other
            // segment.
            writer.writeByte((byte) 255);
            writer.writeByte((byte) 216);
            
            // When the options carry a resolution source, the densities go into the Exif segment
            // if one exists. Otherwise they go into the density block, which is created here when
            // it is missing. Only one of the two is updated.
            if (state.getSource() != null) {
                if (exifSegment == null) {
                    if (prefix == null)
                        prefix = new ImageMetadata();
                    
                    prefix.setXDensity(TypeUtils.toInt(state.getSource().getXResolution()));
                    prefix.setYDensity(TypeUtils.toInt(state.getSource().getYResolution()));
                    
                    // The options' color-space code is used as the resolution unit. Codes 0, 1 and
                    // 2 are copied into the unit byte, and any other code throws
                    // UnsupportedColorException.
                    switch (state.getColorSpace()) {
                        case 0:
                            prefix.setResolutionUnit((byte) 0);
                            break;
                        case 1:
                            prefix.setResolutionUnit((byte) 1);
                            break;
                        case 2:
                            prefix.setResolutionUnit((byte) 2);
                            break;
                        default:
                            throw new UnsupportedColorException(Messages.concat("Unsupported resolution unit ", ArrayFormatter.formatValue(ResolutionUnit.class, state.getColorSpace())));
                    }
                } else {
                    exifSegment.setXResolution(new Rational(TypeUtils.toRational(state.getSource().getXResolution()), 1L));
                    exifSegment.setYResolution(new Rational(TypeUtils.toRational(state.getSource().getYResolution()), 1L));
                    exifSegment.setMarker(2);
                }
            }
            
            // Optional segments follow in this order: density block, Exif, XMP, comment. All of
            // them come before the Adobe marker and the scans.
            if (prefix != null) {
                ImageMetadata.writeTo(prefix, writer);
            }
            
            if (exifSegment != null) {
                byte[] exifBytes = exifSegment(exifSegment);
                writer.write(exifBytes, 0, exifBytes.length);
            }
            
            if (imageData != null) {
                byte[] xmpBytes = xmpSegment(imageData);
                writer.write(xmpBytes, 0, xmpBytes.length);
            }
            
            // A non-empty comment becomes its own segment: two length bytes that count the text
            // plus themselves, then the text. A 10-byte comment stores 12. A null or empty comment
            // adds nothing.
            if (!Messages.isEmpty(state.getComment())) {
                String description = state.getComment();
                
                if (!Messages.isEmpty(description)) {
                    byte[] descriptionBytes = ByteCodec.getInstance().encode(description);
                    
                    ParsedSegments parsedSegments = new ParsedSegments();
                    OffsetStream markerStream = new OffsetStream(parsedSegments, true);
                    
                    byte[] descriptionSegment;
                    
                    try {
                        DataWriter dataWriter = new DataWriterImpl(markerStream);
                        // the comment segment holds its length followed by the text.
                        dataWriter.writeBytes(new byte[]{});
                        dataWriter.writeShort((descriptionBytes.length + 2) & 0xFFFF);
                        dataWriter.writeBytes(descriptionBytes);
                        descriptionSegment = markerStream.toByteArray();
                    } finally {
                        markerStream.dispose();
                    }
                    
                    writer.write(descriptionSegment, 0, descriptionSegment.length);
                }
            }
            
            state.getBitsPerPixel();
            
            // Bits-per-pixel code 3 (the code colorSpaceFor maps to YCCK) copies a profile chunk
            // and writes an Adobe marker with transform 2. Code 4 (CMYK) writes only the marker,
            // with transform 0. Every other code writes neither.
            if (state.getBitsPerPixel() == 3) {
                ByteSource tagByteSource;
                tagByteSource = ((state.getSourceContext() != null) ? state.getSourceContext() : ImageDefaults.defaultChunk()).getStream();
                // The stream lock is acquired on the source context's stream, or on the default
                // chunk's stream when there is none. It is released in finally, even if the copy
                // fails.
                RefCountedStream streamLock = ImageIO2.getInstance().acquire(tagByteSource);
                
                try {
                    synchronized (streamLock.getLock()) {
                        ByteChunk jpegData;
                        
                        // Profile data is taken from the first available of: the options' source
                        // context, the Exif chunk of a JpegImage source, or the default chunk.
                        if (state.getSourceContext() != null)
                            jpegData = state.getSourceContext();
                        else {
                            JpegImage jpegImage = TypeUtils.as(source, JpegImage.class);
                            
                            if (jpegImage != null && jpegImage.getExifData() != null)
                                jpegData = jpegImage.getExifData();
                            else
                                jpegData = ImageDefaults.defaultChunk();
                        }
                        
                        var profileStream = jpegData.getStream();
                        ResourceCopier.copyStreams(profileStream, targetStream);
                        var adobeMarker = new AdobeMarker();
                        adobeMarker.setQuality(100);
                        adobeMarker.setFlags0(0);
                        adobeMarker.setFlags1(0);
                        adobeMarker.setTransform((byte) 2);
                        
                        AdobeMarker.write(targetStream, adobeMarker);
                        
                        // After the copy, the options keep a chunk over the profile stream, and a
                        // default preview is installed when none is set. Both changes stay on the
                        // caller's options.
                        state.setExifSegment(new ByteChunk(profileStream));
                        
                        if (state.getPreviewImage() == null)
                            state.setPreviewImage(ImageDefaults.defaultPreview());
                    }
                } finally {
                    ImageIO2.getInstance().release(streamLock);
                }
            } else if (state.getBitsPerPixel() == 4) {
                var adobeMarker = new AdobeMarker();
                adobeMarker.setQuality(100);
                adobeMarker.setFlags0(0);
                adobeMarker.setFlags1(0);
                adobeMarker.setTransform((byte) 0);
                
                AdobeMarker.write(targetStream, adobeMarker);
            }
            
            // Compression types 0 and 1 use the DCT scan loop, 2 uses the lossless encoder and 3
            // uses JPEG-LS. Any other type throws NotSupportedException after the header segments
            // have already been written.
            int mode = state.getCompressionType();
            
            switch (mode) {
                case 1:
                case 0: {
                    int intersectHeight = context.getHeight();
                    var pixelOptions = new DisposableIterator();
                    // colorSpaceFor accepts only 8 or 12 bits and codes 0–4, so an unsupported
                    // depth or code fails here, before any scan is written.
                    ColorSpace colorSpace = colorSpaceFor(state.getBitsPerPixel(), state.getBitDepth() & 0xff);
                    
                    ImageContext imageContext = new ImageContext(0, 0, context.getWidth(), intersectHeight);
                    // nextState starts at 2. Each pass runs with the current state, and the
                    // decoder then reports which state comes next.
                    int nextState = 2;
                    var loopAgain = true;
                    ResizableList scan = null;
                    HuffmanTables tables = null;
                    
                    while (loopAgain) {
                        // Each iteration builds a new scan pass from the state, the previous scan
                        // result and the tables gathered so far. Every pass therefore re-reads the
                        // source pixels.
                        var scanPass = new ScanPass(imageContext, state, writer, colorSpace, nextState, scan, source.getContext());
                        
                        try {
                            var scanDecoder = new ScanDecoder(writer, state, imageContext, colorSpace, scanPass, nextState, tables);
                            pixelOptions.setColorSpace(colorSpace);
                            
                            var bounds = ImageContext.intersect(source.getBounds(), context);
                            
                            if ((bounds.getWidth() > 0) && (bounds.getHeight() > 0)) {
                                // The direct path is used only when the source supports direct
                                // output, its color model id equals the target color space id, and
                                // the code is not 3. Otherwise pixels go through the stream
                                // handler and the filter chain.
                                if (source.isDirectOutput() && pixelOptions.getColorSpace().getId() == source.getColorModel().getId() && state.getBitsPerPixel() != 3) {
                                    pixelOptions.setSourceBuffer(null);
                                    pixelOptions.setBufferSize(source.getTileSize());
                                    pixelOptions.setMode(source.getMode());
                                    pixelOptions.setListener(source.getListener());
                                    // The stride is the context width times the component count.
                                    // For example, 640 pixels of 3-component RGB give a stride of
                                    // 1920.
                                    pixelOptions.setStride(context.getWidth() * pixelOptions.getColorSpace().getComponentCount());
                                    
                                    var session = new DecodeSession(source, pixelOptions, context, scanDecoder);
                                    
                                    try {
                                        source.processPixels(bounds, bounds, pixelOptions, session);
                                    } finally {
                                        session.dispose();
                                    }
                                } else {
                                    BaseStreamHandler handler = BaseStreamHandler.create(scanDecoder, state);
                                    InterlacedFilter filter = new InterlacedFilter(source, context, handler, source.getDataHolder());
                                    
                                    try {
                                        PixelLoader loader;
                                        
                                        // When the source is ready and has a metadata table, pixel
                                        // and metadata tiles are combined by a ChannelFilter in
                                        // front of the interlaced filter.
                                        if (source.isReady() && source.hasMetadataTable()) {
                                            loader = new ChannelFilter(source.getPixelSource().tileBase(), source.getMetadataTable().tileBase(), filter);
                                        } else {
                                            loader = filter;
                                        }
                                        
                                        // With metadata enabled and optimization on, the loader is
                                        // wrapped in a ColorOverlayFilter built from the default
                                        // options.
                                        source.loadPartialPixels(bounds, (source.isMetadataEnabled() && state.isOptimized()) ? new ColorOverlayFilter(Options.defaults().tileBase(), loader) : loader);
                                    } finally {
                                        filter.dispose();
                                    }
                                }
                            }
                            
                            // Marking the decoder finished before reading its next state makes the
                            // reported state reflect the whole pass.
                            scanDecoder.setFinished(true);
                            nextState = scanDecoder.getNextState();
                            
                            // A typical trace: a pass run in state 2 returns 2, so the tables are
                            // kept and the loop continues in 0 for baseline or 1 otherwise. A pass
                            // that returns 0 keeps the scan result and continues in 1. A pass that
                            // returns 1 ends the loop. Any other returned value is kept as the
                            // next state and the loop runs again.
                            switch (nextState) {
                                case 0:
                                    scan = scanPass.getResult();
                                    nextState = 1;
                                    break;
                                case 1:
                                    loopAgain = false;
                                    break;
                                case 2:
                                    tables = scanDecoder.getTables();
                                    nextState = (ScanPass.isBaseline(state)) ? 0 : 1;
                                    break;
                            }
                        } finally {
                            // The scan pass is disposed after every iteration, including one that
                            // throws.
                            scanPass.dispose();
                        }
                    }
                    
                    break;
                }
                
                // lossless
                case 2: {
                    var pixelOptions = new DisposableIterator();
                    int bpi = state.getBitsPerPixel();
                    int bitDepth = state.getBitDepth() & 255;
                    
                    // Together with the next check, only depths of 2 to 8 bits are accepted.
                    // Depths 9 to 16 pass the first check but fail the second.
                    if (bitDepth < 2 || bitDepth > 16) {
                        throw new UnsupportedColorException("Lossless JPEG supports only 2 - 16 bits per channel");
                    }
                    
                    if (bitDepth > 8) {
                        throw new UnsupportedColorException("More than 8 bits per channel is not supported yet.");
                    }
                    
                    ColorSpace colorSpace;
                    
                    // Same code-to-color-space mapping as colorSpaceFor, but without its 8/12-bit
                    // restriction.
                    switch (bpi) {
                        case 0:
                            colorSpace = ColorSpace.gray(bitDepth);
                            break;
                        case 1:
                            colorSpace = ColorSpace.rgb(bitDepth);
                            break;
                        case 2:
                            colorSpace = ColorSpace.ycc(bitDepth);
                            break;
                        case 3:
                            colorSpace = ColorSpace.ycck(bitDepth);
                            break;
                        case 4:
                            colorSpace = ColorSpace.cmyk(bitDepth);
                            break;
                        default:
                            throw new ArgumentOutOfRangeException("colorType");
                    }
                    
                    // The tile encoder works in local coordinates: origin (0,0) and the size of
                    // the intersection of the source bounds and context.
                    ImageContext intersectContext = ImageContext.intersect(source.getBounds().getBounds(), context.getBounds()).getBounds();
                    final var tileWriter = new TileEncoder(new ImageContext(Point.getOrigin(), intersectContext.getSize()), state, writer, source.getContext());
                    
                    try {
                        LosslessTileWriter encoder = new LosslessTileWriter(writer, colorSpace, tileWriter);
                        pixelOptions.setColorSpace(colorSpace);
                        var bounds = intersectContext;
                        
                        // An empty intersection writes no pixel data, but the start and end
                        // markers and the headers are still emitted.
                        if ((bounds.getWidth() > 0) && (bounds.getHeight() > 0)) {
                                // If there is a direct copy available
                                if (source.isDirectOutput() && pixelOptions.getColorSpace().getId() == source.getColorModel().getId() && state.getBitsPerPixel() != 3) {
                                    pixelOptions.setSourceBuffer(null);
                                    pixelOptions.setBufferSize(source.getTileSize());
                                    pixelOptions.setMode(source.getMode());
                                    pixelOptions.setListener(source.getListener());
                                    pixelOptions.setStride(context.getWidth() * pixelOptions.getColorSpace().getComponentCount());
                                    var session = new DecodeSession(source, pixelOptions, context, encoder);
                                    
                                    try {
                                        source.processPixels(bounds, bounds, pixelOptions, session);
                                    } finally {
                                        session.dispose();
                                    }
                                } else {
                                    var handler = BaseStreamHandler.create(encoder, state);
                                    var filter = new InterlacedFilter(source, context, handler, source.getDataHolder());
                                    
                                    try {
                                        PixelLoader loader;
                                        
                                        if (source.isReady() && source.hasMetadataTable())
                                            loader = new ChannelFilter(source.getPixelSource().tileBase(), source.getMetadataTable().tileBase(), filter);
                                        else
                                            loader = filter;
                                        
                                        source.loadPartialPixels(bounds, (source.isMetadataEnabled() && state.isOptimized()) ? new ColorOverlayFilter(Options.defaults().tileBase(), loader) : loader);
                                    } finally {
                                        filter.dispose();
                                    }
                                }
                        }
                        
                    } finally {
                        // The tile encoder is disposed even when pixel loading throws.
                        tileWriter.dispose();
                    }
                    
                    break;
                }
                
                // JPEG-LS
                case 3: {
                    var pixelOptions = new DisposableIterator();
                    int bpi = state.getBitsPerPixel();
                    int bitDepth = state.getBitDepth() & 255;
                    
                    if (bitDepth < 2 || bitDepth > 16) {
                        // JPEG-LS accepts the same 2–8 bit range, enforced in the same two steps.
                        throw new UnsupportedColorException("JPEG-LS supports only 2-16 bits per channel");
                    }
                    
                    if (bitDepth > 8) {
                        throw new UnsupportedColorException("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
                    }
                    
                    ColorSpace colorSpace;
                    
                    switch (bpi) {
                        case 0:
                            colorSpace = ColorSpace.gray(bitDepth);
                            break;
                        case 1:
                            colorSpace = ColorSpace.rgb(bitDepth);
                            break;
                        case 2:
                            colorSpace = ColorSpace.ycc(bitDepth);
                            break;
                        case 3:
                            colorSpace = ColorSpace.ycck(bitDepth);
                            break;
                        case 4:
                            colorSpace = ColorSpace.cmyk(bitDepth);
                            break;
                        default:
                            throw new ArgumentOutOfRangeException("colorType");
                    }
                    
                    ImageContext scanContext = ImageContext.intersect(source.getBounds(), context);
                    ImageContext imageContext = scanContext;
                    // TileParams takes the scan size, quality, bit depth and component count. It
                    // must be filled before finish is called, and the encoder is built only after
                    // that.
                    var handle = new TileParams();
                    handle.setWidth(scanContext.getWidth());
                    handle.setHeight(scanContext.getHeight());
                    handle.setX(state.getStartOffset());
                    handle.setY(state.getHeight());
                    handle.setQuality(state.getQuality());
                    handle.setBitDepth(state.getBitDepth() & 0xff);
                    handle.setColorSpace(colorSpace.getComponentCount());
                    
                    byte[] interleaves = state.getScanInfo();
                    byte[] scans = state.getScanData();
                    // The per-component arrays are sized from the params. A missing scan-info or
                    // scan-data array defaults every entry to 1. A present array must have at
                    // least as many entries as there are components.
                    byte[] segmentsX = new byte[handle.getComponentCount()];
                    byte[] segmentsY = new byte[handle.getComponentCount()];
                    
                    for (int i = 0; i < handle.getComponentCount(); i++) {
                        segmentsX[i] = (interleaves == null) ? (byte) 1 : interleaves[i];
                        segmentsY[i] = (scans == null) ? (byte) 1 : scans[i];
                    }
                    
                    handle.setScanX(segmentsX);
                    handle.setScanY(segmentsY);
                    handle.finish();
                    
                    // The encoder receives copies of the origin and size, so its context does not
                    // share objects with scanContext.
                    var lsEncoder = new JpegLsEncoder(writer, handle, new ImageContext(Point.getOrigin().copy(), imageContext.getSize().copy()), source.getContext());
                    
                    try {
                        pixelOptions.setColorSpace(colorSpace);
                        var bounds = scanContext;
                        
                        if ((bounds.getWidth() > 0) && (bounds.getHeight() > 0)) {
                            if (source.isDirectOutput() && pixelOptions.getColorSpace().getId() == source.getColorModel().getId() && state.getBitsPerPixel() != 3) {
                                pixelOptions.setSourceBuffer(null);
                                pixelOptions.setBufferSize(source.getTileSize());
                                pixelOptions.setMode(source.getMode());
                                pixelOptions.setListener(source.getListener());
                                pixelOptions.setStride(context.getWidth() * pixelOptions.getColorSpace().getComponentCount());
                                var session = new DecodeSession(source, pixelOptions, context, lsEncoder);
                                
                                try {
                                    source.processPixels(bounds, bounds, pixelOptions, session);
                                } finally {
                                    session.dispose();
                                }
                            } else {
                                var handler = BaseStreamHandler.create(lsEncoder, state);
                                var filter = new InterlacedFilter(source, context, handler, source.getDataHolder());
                                
                                try {
                                    PixelLoader loader;
                                    
                                    if (source.isReady() && source.hasMetadataTable())
                                        loader = new ChannelFilter(source.getPixelSource().tileBase(), source.getMetadataTable().tileBase(), filter);
                                    else
                                        loader = filter;
                                    
                                    source.loadPartialPixels(bounds, (source.isMetadataEnabled() && state.isOptimized()) ? new ColorOverlayFilter(Options.defaults().tileBase(), loader) : loader);
                                } finally {
                                    filter.dispose();
                                }
                            }
                        }
                    } finally {
                        // The JPEG-LS encoder is disposed even when pixel loading throws.
                        lsEncoder.dispose();
                    }
                    
                    break;
                }
                
                default:
                    throw new NotSupportedException();
            }
            
            // 0xFF 0xD9 is the JPEG end-of-image marker. It is written only when every earlier
            // step succeeded.
            writer.writeByte((byte) 255);
            writer.writeByte((byte) 217);
        } finally {
            // Closing in finally releases the writer on both success and failure.
            writer.close();
        }
    }
    
    /**
     * Maps a color type and bit depth to the pixel format used for DCT encoding.
     */
    private static ColorSpace colorSpaceFor(int colorType, int bitDepth) {
        // Only 8 and 12 bits per channel are accepted. Any other depth throws
        // UnsupportedColorException before the color type is checked.
        if (bitDepth != 8 && bitDepth != 12)
            throw new UnsupportedColorException("Jpeg DCT supports only 8 or 12 bits per channel.");
        
        ColorSpace colorSpace;
        
        // Codes 0–4 map to gray, RGB, YCC, YCCK and CMYK at the given depth. Any other code throws
        // ArgumentOutOfRangeException.
        switch (colorType) {
            case 0:
                colorSpace = ColorSpace.gray(bitDepth);
                break;
            case 1:
                colorSpace = ColorSpace.rgb(bitDepth);
                break;
            case 2:
                colorSpace = ColorSpace.ycc(bitDepth);
                break;
            case 3:
                colorSpace = ColorSpace.ycck(bitDepth);
                break;
            case 4:
                colorSpace = ColorSpace.cmyk(bitDepth);
                break;
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
        
        return colorSpace;
    }
    
    /**
     * Saves description of the image.
     *
     * @param value Description of the image.
     */
    public final void setDescription(String value) {
        // The text goes into the options' comment slot, which writeJpeg emits as a comment segment
        // whenever it is not empty.
        synchronized (lock) {
            state.setComment(value);
        }
    }
    
    /**
     * Gets Exif Metadata about image.
     */
    public final ByteChunk getExifData() {
        synchronized (lock) {
            return exifData;
        }
    }
    
    /**
     * Gets bit size, per color channel.
     */
    @Override
    public final long getBitDepth() {
        // Reports a fixed 8, whatever bit depth the options hold.
        return 8L;
    }
    
    /**
     * Gets Xmp Metadata about image.
     */
    public final ByteChunk getXmpData() {
        synchronized (lock) { return xmpData; }
    }
    
    /**
     * Sets size of the image.
     */
    @Override
    protected final void setSize(int value, int height) {
        // The size fields are updated without taking the lock, unlike the metadata setters.
        width = value;
        this.height = height;
    }

    /**
     * Gets height of the image.
     */
    @Override
    public final int getHeight() {
        return height;
    }
    
    /**
     * Gets width of the image.
     */
    @Override
    public final int getWidth() {
        return width;
    }
    
    /**
     * Gets the options used to save the image.
     */
    public final JpegEncodeOptions getState() {
        // Returns the live options object, not a copy, so callers can change how the next write
        // behaves.
        return state;
    }
    
    @Override
    public final ColorSpace getColorModel() {
        synchronized (lock) {
            // The color model is derived from the options on every call. For example, code 4 at 8
            // bits gives CMYK. An options depth other than 8 or 12 makes this throw.
            return colorSpaceFor(state.getBitsPerPixel(), state.getBitDepth() & 255);
        }
    }
    
    /**
     * Sets configuration (metadata) used to write xmp section for jpeg,jpg or jls.
     */
    public final void setXmpData(ByteChunk infoBlob) {
        synchronized (lock) { xmpData = infoBlob; }
    }
    
    /**
     * Gets the XMP data of the image.
     */
    @Override
    public final ImageData getMetadata() {
        synchronized (lock) {
            // This slot is what writeJpeg serializes as the XMP segment.
            return state.getEncodingProfile();
        }
    }
    
    /**
     * Gets flag indicating that metadata was modified
     */
    public final boolean isModified() {
        return modified;
    }
    
    /**
     * Sets the XMP data of the image.
     */
    @Override
    public final void setMetadata(ImageData value) {
        synchronized (lock) {
            state.setEncodingProfile(value);
        }
    }
    
    /**
     * Releases the objects held by the metadata blocks and disposes the collected ones.
     */
    @Override
    protected final void releaseResources() {
        // The Exif and density blocks give up their disposables to the queue first, so that every
        // queued resource is released in one pass.
        if (exifMetadata() != null && exifMetadata().getDisposable() != null) {
            disposables.add(exifMetadata().getDisposable());
            exifMetadata().setDisposable(null);
        }
        if (getXmpInfo() != null && getXmpInfo().getDisposable() != null) {
            disposables.add(getXmpInfo().getDisposable());
            getXmpInfo().setDisposable(null);
        }
        
        // Only queued entries that are DisposableResource instances are disposed. Other entries
        // are skipped.
        ResizableList.CloneableCursor<BaseImage> cursor = disposables.cursor();
        try {
            while (cursor.hasNext()) {
                var disposable = TypeUtils.as(cursor.next(), DisposableResource.class);
                if (disposable != null)
                    disposable.dispose();
            }
        } finally {
            // The cursor itself is disposed only when its type supports it.
            if (TypeUtils.isInstance(cursor, DisposableResource.class))
                cursor.dispose();
        }
        // The base class releases its own resources last, after this class's queued disposables
        // are gone.
        super.releaseResources();
    }
    
    /**
     * Sets the density metadata block of the options.
     */
    public final void replaceExifInfo(ImageMetadata value) {
        synchronized (lock) {
            // The old block's disposable is queued before the slot is replaced, so it is released
            // later in releaseResources rather than lost.
            if (state != null && state.getDctSettings() != null && state.getDctSettings().getDisposable() != null) {
                disposables.add(state.getDctSettings().getDisposable());
            }
            
            if (state != null) {
                state.setDctSettings(value);
            }
        }
    }
    
    /**
     * Gets number of bits used by each pixel in image.
     */
    @Override
    public final int getBitsPerPixel() {
        // Computed as component count times 8. For example, CMYK gives 4 × 8 = 32. Like
        // getColorModel, it throws when the options' depth is not 8 or 12.
        return getColorModel().getComponentCount() * 8;
    }
    
    /**
     * Updates the Exif data of a modified image before it is written.
     */
    @Override
    protected final void initMetadata() {
        // Runs only for a dirty image. It reuses the existing Exif segment or creates an empty
        // one, and stores it back through setExifMetadata.
        if (isDirty()) {
            try {
                ByteSegment exif;
                
                if ((exif = exifMetadata()) == null) {
                    exif = new ByteSegment();
                }
                
                CipherEngine engine = CipherEngine.getInstance();
                // The payload is built from the cipher engine's algorithm, mode, padding, key
                // size, IV size and digest settings.
                exif.setPayload(Messages.format("", engine.getAlgorithm(), engine.getMode(), engine.getPadding(), engine.getKeySize(), engine.getIvSize(), engine.getDigest()));
                setExifMetadata(exif);
            } catch (RuntimeException e) {
                // Runtime failures are logged as a warning and swallowed, so the write continues
                // with the previous metadata.
                ChunkNames.warn(Messages.concat("Exception on WaveletMap.Duplicate: ", e.toString()));
            }
        }
        
        // The base initialization runs on every call, whether or not the image was dirty.
        super.initMetadata();
    }
    
    /**
     * Sets Exif Metadata for image.
     */
    public final void setExifMetadata(ByteSegment value) {
        synchronized (lock) {
            // The previous segment's disposable is queued for releaseResources before the slot is
            // overwritten. A null state makes the whole call do nothing.
            if (state != null && state.getColorProfile() != null && state.getColorProfile().getDisposable() != null)
                disposables.add(state.getColorProfile().getDisposable());
            
            if (state != null)
                state.setColorProfile(value);
        }
    }
    
    /**
     * Writes Jpeg image data to stream.
     */
    @Override
    protected final void doWrite(ByteSource targetStream) {
        // initMetadata must run first so that the Exif segment read on the next line is the
        // updated one.
        initMetadata();
        // The density block, Exif segment and XMP metadata all come from the options slots, and
        // the image's own bounds limit the region that is encoded.
        writeJpeg(this, targetStream, getXmpInfo(), exifMetadata(), getMetadata(), state, getBounds());
    }
    
    /**
     * Sets configuration (metadata) used to write exif section for jpeg,jpg or jls format.
     */
    public final void setExifData(ByteChunk infoBlob) {
        synchronized (lock) {
            exifData = infoBlob;
        }
    }
    /**
     * Checks whether the given format is supported.
     */
    @Override
    protected final boolean supportsFormat(int format) {
        // Formats 1 and 2 are always accepted. Every other format is left to the base class.
        if (format == 2 || format == 1)
            return true;
        return super.supportsFormat(format);
    }
}
