/*
 * A single frame of an AnimatedImage, either decoded or blank. The decoding constructor builds a
 * FrameCursor over the shared EncodedFrame array at one index, installs it as source and copies
 * width, height, bit depth and delay from it; the blank constructor stores the given size with
 * 32-bit depth and no source. Transparency is asked of the cursor or of a RasterImage source, and
 * offsets are always zero.
 */
package app.geo.layer.imaging.animation;

import app.geo.layer.imaging.internal.support.codec.FrameCursor;
import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.support.frames.EncodedFrame;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import app.geo.layer.imaging.io.ByteSource;
import app.geo.layer.imaging.core.RasterImage;
import app.geo.layer.imaging.core.TileBase;

public class BitmapFrame extends TileBase implements Frame {

    private int width;

    private int height;

    private final int bitDepth;

    /**
     * Display delay copied from the cursor; stays 0 for blank frames.
     */
    private short delay;

    BitmapFrame(final EncodedFrame[] series, final int startIndex) {

        final FrameCursor source = new FrameCursor(this, series, startIndex);

        this.setSource(source);

        this.width = source.getWidth();
        this.height = source.getHeight();
        this.bitDepth = source.getBitDepth();
        this.delay = (short) source.getDelay();
    }

    public BitmapFrame(final int width, final int height) {

        this.width = width;
        this.height = height;
        this.bitDepth = 32;
    }

    @Override
    public boolean isTransparent() {

        // Checks a decoded cursor first, then a RasterImage source whose isDirectOutput value is
        // returned as transparency; any other or missing source reports false.
        if (getSource() != null) {

            // decoded frames answer through their cursor
            final FrameCursor source = TypeUtils.castTo(getSource(), FrameCursor.class);

            if (source != null) {

                return source.isTransparent();
            }

            final RasterImage buffer = TypeUtils.castTo(getSource(), RasterImage.class);

            if (buffer != null) {

                return buffer.isDirectOutput();
            }
        }

        return false;
    }

    @Override
    protected final void setSize(final int width, final int height) {

        // Only the stored dimensions change; bit depth and source are untouched.
        this.width = width;
        this.height = height;
    }

    @Override
    public final short getLeft() {
        // Frames are always placed at the origin, so writers record left and top as 0.
        return 0;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getBitDepth() {
        return this.bitDepth;
    }

    @Override
    public final short getTop() {
        return 0;
    }

    @Override
    protected final void writeFrames(final ByteSource destination) {
        throw new NotImplementedError();
    }

    @Override
    public final short getDelay() {
        return this.delay;
    }
}
