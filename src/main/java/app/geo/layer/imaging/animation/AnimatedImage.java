/*
 * Holds an ordered list of frames and exposes the first one as the image's current frame, so size,
 * bit depth and transparency queries answer from it. Frames come either from one blank
 * width-by-height bitmap or from a FrameDecoder reading a ByteSource, whose header fields are
 * copied into the shared ImageStats. Each constructor path that adds frames ends by selecting the
 * first frame, which fails if none was added. Writing goes through FrameWriter: one frame is
 * written as a plain pixel raster, while two or more become EncodedFrame records under a sequenced
 * header built from the same ImageStats.
 */
package app.geo.layer.imaging.animation;

import app.geo.layer.imaging.internal.support.codec.FrameDecoder;
import app.geo.layer.imaging.internal.support.codec.FrameHeader;
import app.geo.layer.imaging.internal.support.codec.FrameSource;
import app.geo.layer.imaging.internal.support.codec.FrameWriter;
import app.geo.layer.imaging.internal.support.exceptions.MissingFrameException;
import app.geo.layer.imaging.internal.support.external.ExternalSource;
import app.geo.layer.imaging.internal.support.frames.EncodedFrame;
import app.geo.layer.imaging.collections.DisposableIterator;
import app.geo.layer.imaging.internal.common.streams.RuntimeFlags;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.options.ImageStats;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.TileBase;
import app.geo.layer.imaging.core.BaseImage;
import app.geo.layer.imaging.core.StateHolder;
import app.geo.layer.core.collections.ResizableList;

public final class AnimatedImage extends TileBase {

    /**
     * Frames in playback order; only BaseImage instances are ever added, and index 0 becomes the
     * current frame.
     */
    private final ResizableList<Frame> frames = new ResizableList<>();

    /**
     * Read once per instance from RuntimeFlags; when it is false the decoding constructor forwards
     * progress to BaseImage.notifyProgress.
     */
    private final boolean legacyMode = RuntimeFlags.isEnabled();

    /**
     * Timing, count, dirty flag and aspect ratio read from or written to frame headers; the base
     * constructor replaces null with a fresh ImageStats.
     */
    private ImageStats encoderState;

    /**
     * Frame that size, depth and transparency queries delegate to; null until the first frame is
     * selected.
     */
    private BitmapFrame currentFrame;

    public AnimatedImage(final int width, final int height, final ImageStats encoderState) {
        this(width, height, encoderState, null);
    }

    /**
     * Creates one blank bitmap frame of the given size and makes it current.
     */
    private AnimatedImage(final int width, final int height, final ImageStats encoderState,
                          final StateHolder tag) {
        this(encoderState, null);

        final BitmapFrame frame = new BitmapFrame(width, height);

        addFrame(frame);
        selectFirstFrame();
    }

    /**
     * Base constructor shared by the others; it only sets the stats and optional tag, so callers
     * must add frames and call selectFirstFrame themselves.
     */
    private AnimatedImage(final ImageStats encoderState,
                          final StateHolder tag) {

        this.encoderState = encoderState == null ? new ImageStats() : encoderState;

        if (tag != null) {
            setTag(tag);
        }
    }

    /**
     * Decodes all frames from the source, wraps each as a BitmapFrame reading the shared
     * EncodedFrame array at its own index, then copies header fields into the stats.
     */
    private AnimatedImage(ByteSource source, StateHolder tag) {

        this(new ImageStats(), tag);

        final FrameDecoder decoder = new FrameDecoder(source, this);

        decoder.attach(this);

        final EncodedFrame[] frames = decoder.readFrames();

        for (int i = 0; i < frames.length; i++) {

            final BitmapFrame frame = new BitmapFrame(frames, i);

            addFrame(frame);
        }

        final ImageStats state = encoderState;

        final FrameHeader header = decoder.readHeader();

        // Masking reads timing as an unsigned 32-bit value, so an int of -1 becomes 4294967295;
        // the count keeps only its low 16 bits, so -1 becomes 65535.
        state.setTimestamp(header.getTiming() & 0xFFFFFFFFL);
        state.setCount(header.getCount() & 0xFFFF);
        state.setDirty(header.getFlags());
        state.setRatio(header.getAspectRatio());

        if (!this.legacyMode) {

            // the inherited progress value is passed in and read back through a one-element array
            final long[] progressHolder = {this.progress};
            BaseImage.notifyProgress(progressHolder, source);
            this.progress = progressHolder[0];
        }

        // Runs last so the current frame is the first decoded one; throws MissingFrameException
        // when the decoder returned no frames.
        selectFirstFrame();
    }

    /**
     * Encodes any RasterImage to the target: an AnimatedImage with more than one frame is written
     * as a sequence, anything else as a single raster cut by region.
     */
    public static void writeAnimation(RasterImage source, ByteSource target,
                                      ImageContext region,
                                      ImageStats encoderState) {

        final FrameHeader header = new FrameHeader();

        header.setFlags(encoderState.isDirty());
        header.setWidth(region.getWidth());
        header.setHeight(region.getHeight());
        header.setAspectRatio(encoderState.getRatio());
        // The casts narrow stored values back to the header's widths, matching the masks used when
        // decoding, so a count of 65535 is written as (short) -1.
        header.setTiming((int) encoderState.getTimestamp());
        header.setCount((short) encoderState.getCount());

        // Origin-based rectangle with the region's size, passed to applyPixels as the bounds of
        // each pixel buffer.
        final ImageContext bounds = new ImageContext(0, 0, region.getWidth(), region.getHeight());

        final AnimatedImage animation = TypeUtils.castTo(source, AnimatedImage.class);
        final Frame[] sequence = animation != null ? animation.toFrameArray() : null;

        final FrameWriter writer;

        if (animation != null && sequence.length > 1) {

            header.setSequenced(true);
            // "VP8X" as a big-endian four-character code
            header.setMagic(0x56503858);

            final EncodedFrame[] result = new EncodedFrame[sequence.length];

            int index = 0;

            for (final Frame frame : sequence) {

                // Only TileBase frames are encoded; index advances just for them, so skipped
                // frames leave trailing null slots in result.
                final TileBase decoder = TypeUtils.castTo(frame, TileBase.class);

                if (decoder != null) {

                    result[index] = new EncodedFrame();
                    result[index].setBounds(decoder.getWidth(), decoder.getHeight(), 0);

                    // Every frame is read through the same caller region rather than its own
                    // context.
                    final int[] buffer = decoder.readPixels(region);

                    DisposableIterator.applyPixels(decoder, buffer, bounds);

                    result[index].setPixels(buffer);
                    result[index].setTop(frame.getTop());
                    result[index].setLeft(frame.getLeft());
                    result[index].setDelay(frame.getDelay());

                    index++;
                }
            }

            writer = new FrameWriter(target, result, header);

        } else {

            final int[] pixels = source.getIntRaster(region);

            DisposableIterator.applyPixels(source, pixels, bounds);

            writer = new FrameWriter(target, pixels, header);
        }

        writer.write();
    }

    public static AnimatedImage fromSource(final ByteSource source, final StateHolder tag) {
        return new AnimatedImage(source, tag);
    }

    /**
     * Rejects work on a closed image, then appends only BaseImage frames and sets this image as
     * their container; other frames are dropped without error.
     */
    private void addFrame(final Frame frame) {

        ensureOpen();

        final BaseImage image = TypeUtils.castTo(frame, BaseImage.class);

        if (image != null) {

            this.frames.append(frame);

            image.setContainer(this);
        }
    }

    private Frame[] toFrameArray() {
        return this.frames.toArray(new Frame[0]);
    }

    private void selectFirstFrame() {

        // A null first item is treated as an empty list; the cast holds because every addFrame
        // call passes a BitmapFrame.
        if (this.frames.itemAt(0) == null) {
            throw new MissingFrameException("The image don't contain frames");
        }

        this.currentFrame = (BitmapFrame) this.frames.itemAt(0);
        // Installs a FrameSource over the current frame as this image's source.
        this.setSource(new FrameSource(this.currentFrame));
    }

    @Override
    protected final void refreshFrame() {
        // Hands this image's current source to the current frame, then makes that frame the
        // wrapped source, so reads go through the frame.
        this.currentFrame.setWrappedSource(this.getSource());
        this.setWrappedSource(this.currentFrame);
    }

    @Override
    public final boolean isTransparent() {
        return this.currentFrame != null && this.currentFrame.isTransparent();
    }

    @Override
    public final void drawAt(final int x, final int y, final int argb) {

        ensureOpen();

        // Draws the pixel into every BitmapFrame so all frames stay aligned; the loop runs over an
        // array copy of the list.
        for (final Frame frame : toFrameArray()) {

            if (TypeUtils.isInstanceOf(frame, BitmapFrame.class)) {
                TypeUtils.castTo(frame, BitmapFrame.class).drawAt(x, y, argb);
            }
        }
    }

    @Override
    public final long getTimeLimit() {
        // 2 << 10 evaluates to 2048.
        return 2 << 10;
    }

    @Override
    protected final void setSize(final int width, final int height) {
        // Resizing is delegated to processPixelsSafe instead of changing frame fields directly.
        processPixelsSafe(width, height);
    }

    @Override
    public final int getHeight() {
        // Size and depth mirror the current frame and fall back to 0 when none is selected.
        return this.currentFrame != null ? this.currentFrame.getHeight() : 0;
    }

    @Override
    public final int getWidth() {
        return this.currentFrame != null ? this.currentFrame.getWidth() : 0;
    }

    @Override
    public final int getBitDepth() {
        return this.currentFrame != null ? this.currentFrame.getBitDepth() : 0;
    }

    @Override
    protected final void writeFrames(final ByteSource destination) {

        final FrameWriter writer;

        final ImageStats state = this.encoderState;

        final Frame[] sequence = toFrameArray();

        // Zero or one frame takes the plain path, whose header carries only the dirty flag and
        // dimensions.
        if (sequence.length <= 1) {

            // Reads this image's pixels through its full context.
            final int[] pixels = readPixels(getContext());

            final FrameHeader header = new FrameHeader();

            header.setFlags(state.isDirty());
            header.setWidth(getWidth());
            header.setHeight(getHeight());

            writer = new FrameWriter(destination, pixels, header);

        } else {

            final EncodedFrame[] result = new EncodedFrame[sequence.length];

            int index = 0;

            for (final Frame frame : sequence) {

                final TileBase decoder = TypeUtils.castTo(frame, TileBase.class);

                if (decoder != null) {

                    result[index] = new EncodedFrame();
                    result[index].setBounds(decoder.getWidth(), decoder.getHeight(), 0);

                    // Unlike writeAnimation, each frame is read through its own context and
                    // applyPixels is not called.
                    result[index].setPixels(decoder.readPixels(decoder.getContext()));
                    result[index].setTop(frame.getTop());
                    result[index].setLeft(frame.getLeft());
                    result[index].setDelay(frame.getDelay());

                    index++;
                }
            }

            final FrameHeader header = new FrameHeader();

            header.setFlags(state.isDirty());
            header.setSequenced(true);
            // Header dimensions come from the current frame, not from each encoded frame.
            header.setWidth(getWidth());
            header.setHeight(getHeight());
            header.setTiming((int) state.getTimestamp());
            header.setCount((short) state.getCount());
            // "VP8X" as a big-endian four-character code
            header.setMagic(0x56503858);

            writer = new FrameWriter(destination, result, header);
        }

        writer.write();
    }

    @Override
    protected final boolean supportsOperation(final int operation) {

        // Operation 5 is supported only when a source exists and is not an ExternalSource; all
        // other codes defer to TileBase.
        if (operation == 5) {

            return getSource() != null && !TypeUtils.isInstanceOf(getSource(), ExternalSource.class);
        }

        return super.supportsOperation(operation);
    }
}
