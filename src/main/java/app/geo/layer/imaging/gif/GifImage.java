/*
 * Holds a GIF as an ordered list of blocks, a logical screen descriptor and a global palette, and
 * sends all pixel reads and writes to a single active frame. The constructor attaches image blocks
 * to this container and reads XMP metadata from a matching comment block. Writing reverses this:
 * it drops old XMP comments, appends one rebuilt from the metadata table, then streams the
 * descriptor, the palette, every block and an optional trailer. Adding, inserting and removing
 * blocks keep each BaseImage's container pointing at this image, and removing the active frame
 * clears it. Most public mutators lock the shared mutex and wrap their work in
 * beginOperation/endOperation, while the private *Internal helpers expect the caller to have done
 * so.
 */
package app.geo.layer.imaging.gif;

import app.geo.layer.imaging.internal.common.text.StringReader;
import app.geo.layer.core.runtime.base.arrays.DisposableResource;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.internal.common.io.BlockWriter;
import app.geo.layer.imaging.internal.common.io.InputStreamWrapper;
import app.geo.layer.imaging.internal.common.codec.ByteCodec;
import app.geo.layer.imaging.internal.common.streams.ImageIO2;
import app.geo.layer.imaging.internal.common.exif.ExifReader;
import app.geo.layer.imaging.io.ParsedSegments;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.blocks.GifImageBlock;
import app.geo.layer.imaging.blocks.CommentBlock;
import app.geo.layer.imaging.metadata.ImageData;
import app.geo.layer.imaging.core.CompositeImage;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ResourceTable;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.CipherEngine;
import app.geo.layer.imaging.core.OffsetStream;
import app.geo.layer.imaging.core.ResponseDispatcher;
import app.geo.layer.imaging.exceptions.GifException;
import app.geo.layer.core.collections.ResizableList;

/**
 * A GIF image made of blocks, with an active frame used for pixel access.
 */
public final class GifImage extends RasterImage {
    /**
     * Blocks in stream order; writeToStream emits them in exactly this order, and every BaseImage
     * held here has its container set to this image.
     */
    private final ResizableList<Block> blocks = new ResizableList<>();
    /**
     * Supplies the fallback width and height, the background color index and the global color
     * table flag, and is the first thing written by writeToStream.
     */
    private final InputStreamWrapper screenDescriptor;
    /**
     * When true, writeToStream ends the output with the trailer byte; it is set only in the
     * constructor.
     */
    private boolean writeTrailer;
    /**
     * Frame behind getWidth, getHeight, getBitsPerPixel and all pixel I/O through PixelDelegate;
     * it can become null when the frame is removed or the image is disposed.
     */
    private GifImageBlock activeFrame;

    /**
     * Only forwards to the private constructor; initialBlocks must not be null because its length
     * is read.
     */
    public static GifImage create(final InputStreamWrapper screenDescriptor, final Block[] initialBlocks, final CipherEngine palette, final boolean writeTrailer, final GifImageBlock frame) {
        return new GifImage(screenDescriptor, initialBlocks, palette, writeTrailer, frame);
    }

    private GifImage(final InputStreamWrapper screenDescriptor, final Block[] initialBlocks, final CipherEngine palette, final boolean writeTrailer, final GifImageBlock frame) {
        super(palette);
        this.screenDescriptor = screenDescriptor;
        for (int i = 0; i < initialBlocks.length; i++) {
            final Block block = initialBlocks[i];
            // Every BaseImage block is adopted here without the ownership check that addBlock and
            // insertBlock perform.
            final BaseImage baseImage = TypeUtils.castTo(block, BaseImage.class);
            if (baseImage != null) {
                baseImage.setContainer(this);
            }
            // XMP metadata stored in a comment block
            final CommentBlock comment = TypeUtils.castTo(block, CommentBlock.class);
            // A comment is read as XMP only if its identifier is "XMP Data" and its data is
            // exactly three bytes equal to the encoded "XMP"; all other comments are left
            // untouched.
            if (comment != null) {
                // Any RuntimeException during decoding is swallowed, so a malformed XMP comment
                // leaves metadataTable unchanged instead of failing construction.
                try {
                    final byte[] data = comment.getData();
                    final byte[] xmpId = ByteCodec.getInstance().encode("XMP");
                    if ("XMP Data".equals(comment.getIdentifier()) && data != null && data.length == 3 &&
                            ((data[0] & 0xffff) == (xmpId[0] & 0xffff)) && ((data[1] & 0xffff) == (xmpId[1] & 0xffff)) && ((data[2] & 0xffff) == (xmpId[2] & 0xffff))) {
                        final byte[] bytes = comment.getBytes();
                        // The reader is given the payload length minus a fixed 257, so a payload
                        // of 257 bytes or fewer is skipped entirely.
                        final int length = bytes.length - 257;
                        if (length > 0) {
                            final ExifReader reader = new ExifReader(ByteCodec.getDefaultInstance());
                            final ByteSource source = new ParsedSegments(bytes);
                            try {
                                final String text = reader.readFrom(source, length);
                                // If several XMP comments qualify, the last one decoded wins
                                // because each overwrites metadataTable.
                                metadataTable = new StringReader(text).readAll();
                            } finally {
                                source.dispose();
                            }
                        }
                    }
                } catch (final RuntimeException ignored) {
                }
            }
        }

        // Blocks are appended only after the loop, so the list keeps the caller's order, including
        // blocks whose XMP decoding failed.
        blocks.appendArray(initialBlocks);
        this.writeTrailer = writeTrailer;
        activeFrame = frame;

        // Pixel access is delegated to the active frame
        setSource(new PixelDelegate(this));
    }

    /**
     * Gets value that indicates whether the screen descriptor has a global color table.
     */
    public  final boolean hasValidScreen() {
        // Reads only the descriptor's flag; it says nothing about whether a palette object is set
        // on this image.
        return screenDescriptor.hasGlobalColorTable();
    }

    /**
     * Provides a snapshot of all individual `Block` structures within this GIF file's stream.
     */
    public final Block[] getBlocks() {
        // Takes the same mutex as the other block mutators, so the copy never sees a list that is
        // half changed by addBlock or removeBlock.
        synchronized (mutex) {
            try {
                beginOperation();
                return getBlocksSnapshot();
            } finally {
                endOperation();
            }
        }
    }

    /**
     * Copies without locking; getBlocks adds the lock, and isDirty calls this directly. An empty
     * list yields a zero-length array.
     */
    public final Block[] getBlocksSnapshot() {
        return blocks.toArray(new Block[0]);
    }

    @Override
    public  final void processPixels(final int newWidth, final int newHeight, final int resizeMethod) {
        synchronized (mutex) {
            try {
                beginOperation();
                // ensureOpen runs before the size checks, so a closed image fails before its
                // arguments are validated.
                ensureOpen();

                if (newWidth <= 0) {
                    throw new UnsupportedColorException("newWidth", "The new width should be positive number and at least 1.");
                }

                if (newHeight <= 0) {
                    throw new UnsupportedColorException("newHeight", "The new height should be positive number and at least 1.");
                }

                // Resize all frames
                final ResizableList.CloneableCursor<Block> cursor = blocks.cursor();
                try {
                    while (cursor.hasNext()) {
                        final Block currentBlock = cursor.next();
                        final GifImageBlock imageBlock = TypeUtils.castTo(currentBlock, GifImageBlock.class);
                        if (imageBlock != null) {
                            imageBlock.processPixels(newWidth, newHeight, resizeMethod);
                        }
                    }
                } finally {
                    // The cursor is disposed only when it actually implements DisposableResource.
                    if (TypeUtils.isInstance(cursor, DisposableResource.class)) {
                        cursor.dispose();
                    }
                }

                // The descriptor changes only after every frame has been resized; if one frame
                // throws, the frames before it stay resized and the screen keeps its old size.
                screenDescriptor.setWidth(TypeUtils.truncateBits(newWidth, 9));
                screenDescriptor.setHeight(TypeUtils.truncateBits(newHeight, 9));
            } finally {
                endOperation();
            }
        }
    }

    @Override
    public  final long getMemorySize() {
        // Reports a constant, whatever the number of blocks or the frame sizes.
        return 4L;
    }

    @Override
    protected  final void onColorSpaceChanged(final CipherEngine oldPalette, final CipherEngine newPalette) {
        // The descriptor's palette is updated before the base class is notified of the change.
        screenDescriptor.setPalette(newPalette);
        super.onColorSpaceChanged(oldPalette, newPalette);
    }

    @Override
    protected  final void onPaletteChanged(final CipherEngine oldPalette, final CipherEngine newPalette) {
        // For example, sizes 16 and 256 pass, while 12, 1 or 512 throw; a null palette is always
        // let through.
        if (newPalette != null && newPalette.size() != 2 && newPalette.size() != 4 && newPalette.size() != 8 && newPalette.size() != 16 && newPalette.size() != 32 && newPalette.size() != 64 && newPalette.size() != 128 && newPalette.size() != 256) {
            throw new GifException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }
        // colors should be power of 2, from 2 to 256

        super.onPaletteChanged(oldPalette, newPalette);
    }

    /**
     * Gets canExport value of the active frame.
     */
    @Override
    public  final boolean canExport() {
        // Throws NullPointerException when there is no active frame.
        return activeFrame.canExport();
    }

    /**
     * True when the background color equals the default options.
     */
    @Override
    public  final boolean isAnimated() {
        // getPixelType starts from the defaults and applies only the background palette entry, so
        // this is true when that entry changes nothing or when the index is outside the palette.
        return Options.equalsOptions(getPixelType(), Options.createDefault());
    }

    public final void insertBlock(final int blockIndex, final Block block) {
        // Unlike addBlock, this does not take the mutex; a block that has no container yet, or
        // already belongs to this image, is accepted.
        ensureOpen();
        final BaseImage baseImage = TypeUtils.castTo(block, BaseImage.class);
        if (baseImage != null && baseImage.getContainer() != null && baseImage.getContainer() != this) {
            throw new UnsupportedColorException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }

        // Bounds checking of blockIndex is left to ResizableList.insertItem, and the container is
        // set only after the insert succeeds.
        blocks.insertItem(blockIndex, block);
        if (baseImage != null) {
            baseImage.setContainer(this);
        }
    }

    /**
     * Options filled from the palette entry at the background color index, if present.
     */
    @Override
    public final Options getPixelType() {
        final Options options = Options.createDefault();
        // Masking makes the byte unsigned, so a stored -1 becomes 255, which still fits a
        // 256-entry palette.
        final int backgroundIndex = screenDescriptor.getBackgroundIndex() & 0xFF;
        // With no palette or an index out of range the defaults are returned untouched; for
        // example, index 10 with an 8-entry palette applies nothing.
        if (getColorSpace() != null && backgroundIndex < getColorSpace().size()) {
            getColorSpace().get(backgroundIndex).applyTo(options);
        }

        return options;
    }

    public final GifImageBlock getActiveFrame() {
        return this.activeFrame;
    }

    @Override
    protected  final void processRow(final ImageContext inputPixels, final int[] outputPixels) {
        // Reads the field once, so the null check and the call below use the same frame.
        final RasterImage frame = this.activeFrame;
        if (frame == null) {
            throw new GifException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }
        // Writing needs an active frame; the buffer and output array are passed on unchanged.
        frame.saveBufferPixels(inputPixels.getBuffer(), outputPixels);
    }

    /**
     * Returns the active frame's height, or the screen height when no frame is active.
     */
    @Override
    public final int getHeight() {
        final GifImageBlock frame = this.activeFrame;
        if (frame != null) {
            return frame.getHeight();
        }

        // Used when no frame is active, for example after the active frame was removed or the
        // image disposed.
        return this.screenDescriptor.getHeight();
    }

    /**
     * Returns the active frame's width, or the screen width when no frame is active.
     */
    @Override
    public  final int getWidth() {
        final GifImageBlock frame = this.activeFrame;
        if (frame != null) {
            return frame.getWidth();
        }

        // Frame is not active - use screen size
        return this.screenDescriptor.getWidth();
    }

    /**
     * Bits per pixel of the active frame, or 0 when no frame is active.
     */
    @Override
    public  final int getBitsPerPixel() {
        final GifImageBlock frame = this.activeFrame;

        // 0 stands for "no active frame" rather than a real bit depth.
        return frame != null ? frame.getBitsPerPixel() : 0;
    }

    @Override
    public  final Options getSystemFactory() {
        // Throws NullPointerException when there is no active frame.
        return this.activeFrame.getSystemFactory();
    }

    /**
     * True unless one of the composite blocks reports false.
     */
    @Override
    public  final boolean isDirty() {
        // Starts true and lets each CompositeImage overwrite the result, stopping at the first
        // false; blocks [true, false, true] give false, and a list with no composite blocks gives
        // true.
        final Block[] items = getBlocksSnapshot();
        boolean result = true;
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof CompositeImage) {
                result = ((CompositeImage) items[i]).isDirty();
                if (!result) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Removes specified frame from GIF image.
     *
     * @param frame Frame to be removed.
     * @throws UnsupportedColorException Frame is not a part of GIF image.
     */
    public final void removeBlock(final Block frame) {
        synchronized (mutex) {
            try {
                beginOperation();
                // Ownership and null checks, and clearing the active frame, all happen in
                // removeBlockInternal while the lock is held.
                removeBlockInternal(frame);
            } finally {
                endOperation();
            }
        }
    }

    @Override
    public  final ImageData getMetadataTable() {
        // Inherited field, filled from XMP at construction and written back as an XMP comment by
        // writeToStream.
        return metadataTable;
    }

    @Override
    public  final void setMetadataTable(final ImageData value) {
        // No copy or validation; the next writeToStream serializes whatever object is stored here,
        // and null means no XMP comment is written.
        metadataTable = value;
    }

    /**
     * Adds specified block to GIF image.
     *
     * @param frame The block to add.
     * @throws ImageException Block to add is null.
     * @throws UnsupportedColorException Block belongs to another image.
     */
    public  final void addBlock(final Block frame) {
        synchronized (mutex) {
            try {
                beginOperation();
                addBlockInternal(frame);
            } finally {
                endOperation();
            }
        }
    }

    @Override
    protected  final void writeToStream(final ByteSource imageStream) {
        // updateMetadata runs before anything is written, so the metadataTable read below reflects
        // it.
        ensureOpen();

        updateMetadata();

        // Every write goes through this wrapper, which is flushed and closed in the finally block
        // even when a step fails.
        final OffsetStream compoundOutputStream = new OffsetStream(imageStream);
        try {
            // Export screen descriptor to stream
            screenDescriptor.writeTo(compoundOutputStream);
            if (getColorSpace() != null) {
                BlockWriter.write(compoundOutputStream, getColorSpace());
            }

            // Matches are collected first and removed after the cursor closes, so the list is
            // never changed while it is being iterated.
            final ResizableList<Block> metadataToRemove = new ResizableList<>();
            final byte[] xmpId = ByteCodec.getInstance().encode("XMP");
            final ResizableList.CloneableCursor<Block> iterator = blocks.cursor();
            try {
                while (iterator.hasNext()) {
                    final CommentBlock comment = TypeUtils.castTo(iterator.next(), CommentBlock.class);
                    if (comment != null) {
                        final byte[] data = comment.getData();
                        if ("XMP Data".equals(comment.getIdentifier()) && data.length == 3 &&
                                (((data[0] & 0xFF) == (xmpId[0] & 0xFF)) && ((data[1] & 0xFF) == (xmpId[1] & 0xFF)) && ((data[2] & 0xFF) == (xmpId[2] & 0xFF))))

                        {
                            // Uses the same three-byte "XMP" test as the constructor, so only
                            // comments it would read are replaced.
                            metadataToRemove.append(comment);
                        }
                    }
                }
            } finally {
                if (TypeUtils.isInstance(iterator, DisposableResource.class)) {
                    iterator.dispose();
                }
            }

            // Remove all XMP metadata blocks
            {
                final ResizableList.CloneableCursor<Block> metadataIter = metadataToRemove.cursor();
                try {
                    while (metadataIter.hasNext()) {
                        removeBlockInternal(metadataIter.next());
                    }
                } finally {
                    if (TypeUtils.isInstance(metadataIter, DisposableResource.class)) {
                        metadataIter.dispose();
                    }
                }
            }

            // Add the metadata table back as an XMP block
            final ImageData metadataTable = this.metadataTable;
            // The rebuilt comment goes at the end of the block list, after all frames; saving
            // therefore changes the list, and repeated saves replace the XMP comment rather than
            // adding more.
            if (metadataTable != null) {
                final String source = metadataTable.getIdentifier();
                // Bytes are taken from the table's identifier and encoded with the default codec.
                final byte[] buf = ByteCodec.getDefaultInstance().encode(source);
                final CommentBlock comment = new CommentBlock();
                comment.setIdentifier("XMP Data");
                comment.setData(xmpId);
                comment.setBytes(buf);
                addBlockInternal(comment);
            }

            // Export all blocks into stream
            final ResizableList.CloneableCursor<Block> blocksIter = blocks.cursor();
            try {
                while (blocksIter.hasNext()) {
                    // Each block writes into the wrapper's input-stream view, so positions keep
                    // counting from the descriptor and palette already written.
                    blocksIter.next().writeTo(compoundOutputStream.asInputStream());
                }
            } finally {
                if (TypeUtils.isInstance(blocksIter, DisposableResource.class)) {
                    blocksIter.dispose();
                }
            }

            // Write GIF trailer
            if (writeTrailer) {
                // Write trailer byte
                compoundOutputStream.writeByte((byte) 0x3b); // GIF_TRAILER
            }

            // Cuts the target at the current position, so a longer earlier content does not leave
            // stale bytes after the trailer.
            compoundOutputStream.setLength(compoundOutputStream.getPosition());
        } finally {
            try {
                // close still runs if flush throws, because it is in its own finally.
                ImageIO2.flush(compoundOutputStream);
            } finally {
                compoundOutputStream.close();
            }
        }
    }

    private void removeBlockInternal(final Block frame) {
        ensureOpen();
        if (frame == null) {
            // Null is rejected with ImageException before any ownership test.
            throw new ImageException("block");
        }

        final BaseImage frameImageBlock = TypeUtils.castTo(frame, BaseImage.class);
        // A BaseImage must be owned by this image, and one with a null container is rejected too;
        // blocks that are not BaseImage skip the check.
        if (frameImageBlock != null && frameImageBlock.getContainer() != this) {
            throw new UnsupportedColorException("block", "The block does not belong to the current GIF image.");
        }

        // The container is cleared only after removal, so a failure in removeValue leaves the
        // block attached.
        blocks.removeValue(frame);
        if (frameImageBlock != null) {
            frameImageBlock.setContainer(null);
        }

        // Compared by reference; once cleared, pixel loading and saving throw GifException, and
        // the size getters fall back to the screen descriptor.
        if (this.activeFrame == frame) {
            this.activeFrame = null;
        }
    }

    private void addBlockInternal(final Block frame) {
        ensureOpen();
        if (frame == null) {
            throw new ImageException("block");
        }

        final BaseImage frameImageBlock = TypeUtils.castTo(frame, BaseImage.class);
        // Accepts a block with no container or one already owned by this image; the shown code
        // does not stop duplicates.
        if (frameImageBlock != null && frameImageBlock.getContainer() != null && frameImageBlock.getContainer() != this) {
            throw new UnsupportedColorException("block", "The block belongs to other image and cannot be added to this GIF image.");
        }

        this.blocks.append(frame);
        if (frameImageBlock != null) {
            frameImageBlock.setContainer(this);
        }
    }

    @Override
    public final void setTag(final Object value) {
        // The base tag is set first, then copied onto every frame.
        super.setTag(value);

        final ResizableList.CloneableCursor<Block> iterator = blocks.cursor();
        try {
            while (iterator.hasNext()) {
                // Only GifImageBlock frames get the tag; comments and other blocks are skipped.
                final RasterImage imageBlock = TypeUtils.castTo(iterator.next(), GifImageBlock.class);
                if (imageBlock != null) {
                    imageBlock.setTag(value);
                }
            }
        } finally {
            if (TypeUtils.isInstance(iterator, DisposableResource.class)) {
                iterator.dispose();
            }
        }
    }

    @Override
    protected final void disposeInternal() {
        synchronized (mutex) {
            try {
                beginOperation();
                // Every block that is a DisposableResource is disposed before the list is cleared,
                // so the image holds no references to disposed blocks.
                final ResizableList.CloneableCursor<Block> iterator = blocks.cursor();
                try {
                    while (iterator.hasNext()) {
                        final Block currentBlock = iterator.next();
                        final DisposableResource disposableBlock = TypeUtils.castTo(currentBlock, DisposableResource.class);
                        if (disposableBlock != null) {
                            disposableBlock.dispose();
                        }
                    }
                } finally {
                    if (TypeUtils.isInstance(iterator, DisposableResource.class)) {
                        iterator.dispose();
                    }
                }

                blocks.clear();
            } finally {
                endOperation();
            }
        }

        // Runs after the lock is released and the blocks are disposed; afterwards the size getters
        // read the screen descriptor.
        this.activeFrame = null;
        super.disposeInternal();
    }

    @Override
    public final void disposeChildren() {
        synchronized (mutex) {
            try {
                beginOperation();
                // A snapshot is used so each child disposes its own children without iterating the
                // live list.
                final Block[] blocks = getBlocksSnapshot();
                for (int i = 0; i < blocks.length; i++) {
                    if (blocks[i] instanceof CompositeImage) {
                        ((CompositeImage) blocks[i]).disposeChildren();
                    }
                }
            } finally {
                endOperation();
            }
        }
    }

    /**
     * Operations 1 and 2 are always supported.
     */
    @Override
    protected  final boolean supportsOperation(final int operation) {
        // Any other code is left to the base class to decide.
        if (operation == 2 || operation == 1) {
            return true;
        }

        return super.supportsOperation(operation);
    }

    /**
     * Pixel source installed by the constructor; each method reaches the owner's current active
     * frame and passes the buffers and handlers to it. Only dispatchResponse checks for a missing
     * frame; the other methods throw NullPointerException when none is active.
     */
    static final class PixelDelegate implements ResponseDispatcher {
        private final GifImage owner;

        public PixelDelegate(final GifImage owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isReady() {
            // Ready state is taken entirely from the active frame.
            return this.owner.activeFrame.isReady();
        }

        @Override
        public  final void dispatch(final ImageContext inputPixels, final DisposableIterator context,
                                 final EventSink eventHandler) {
            // Only the buffer is taken from the context; the iterator and event sink go to the
            // frame unchanged.
            this.owner.activeFrame.dispatchBuffer(inputPixels.getBuffer(), context, eventHandler);
        }

        @Override
        public  final DisposableIterator getHandler() {
            return this.owner.activeFrame.getHandler();
        }

        @Override
        public  final void dispatchResponse(final ImageContext state, final ResourceTable response) {
            // Loading without an active frame fails with a GifException instead of a
            // NullPointerException.
            if (this.owner.activeFrame == null) {
                throw new GifException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }
            this.owner.activeFrame.dispatchBufferResponse(state.getBuffer(), response);
        }
    }
}
