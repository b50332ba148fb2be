/*
 * Image header options holding the color type, filter method, channel count, interlace flag and
 * bit depth, plus a palette kept in the inherited placeholder field. validateBitDepth checks the
 * bit depth against the color type, using the grayscale, RGB, palette and alpha cases that its
 * messages name. It throws ParseException for a bad depth and UnsupportedColorException for an
 * unknown type. cloneInstance relies on the private copy constructor, which carries over every
 * field, the callback and the palette.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.errors.ParseException;
import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.metadata.ImageData;

public class ImageHeader
        extends BaseImageOptions {
    /**
     * The defaults of color type 2 and bit depth 8 pass validateBitDepth without any change.
     */
    private int colorType = 2;
    private int filterMethod = 0;
    private int channels = 6;
    private boolean interlaced;
    /**
     * Held as a signed byte, so the checks mask it with 0xFF and compare it as a value from 0 to
     * 255.
     */
    private byte bitDepth = 8;

    public ImageHeader() {
    }

    private ImageHeader(ImageHeader other) {
        super(other);
        this.channels = other.channels;
        this.colorType = other.colorType;
        this.filterMethod = other.filterMethod;
        this.interlaced = other.interlaced;
        setCallback(other.getCallback());
        this.bitDepth = other.bitDepth;
        // This assigns a reference, so the clone and the source refer to the same palette
        // ImageData.
        placeholder = other.placeholder;
    }

    public final void setInterlaced(boolean interlaced) {
        this.interlaced = interlaced;
    }

    public final int getFilterMethod() {
        return this.filterMethod;
    }

    public final void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public final int getChannels() {
        return this.channels;
    }

    /**
     * The palette accessors read and write the inherited placeholder field rather than a field of
     * their own.
     */
    public ImageData getPalette() {
        return this.placeholder;
    }

    public final int getColorType() {
        return this.colorType;
    }

    public final boolean isInterlaced() {
        return this.interlaced;
    }

    public void setPalette(ImageData palette) {
        this.placeholder = palette;
    }

    @Override
    protected final Object cloneInstance() {
        return new ImageHeader(this);
    }

    /** Throws if the bit depth is not supported for the color type. */
    public final void validateBitDepth() {
        // Types 0 and 3 accept 1, 2, 4 or 8 bits, while types 2, 4 and 6 accept only 8, and any
        // other type is rejected. Example: type 3 with depth 4 passes, type 6 with depth 16
        // throws, and type 5 throws UnsupportedColorException whatever the depth.
        switch (this.colorType) {
            case 0:
                // The nested checks throw only when all four comparisons fail, as with a depth of
                // 3 or 16.
                if ((this.bitDepth & 0xFF) != 1) {
                    if ((this.bitDepth & 0xFF) != 2) {
                        if ((this.bitDepth & 0xFF) != 4) {
                            if ((this.bitDepth & 0xFF) != 8) {
                                throw new ParseException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                            }
                        }
                    }
                }
                break;
            case 4:
                if ((this.bitDepth & 0xFF) != 8)
                    throw new ParseException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                break;
            case 2:
                if ((this.bitDepth & 0xFF) != 8)
                    throw new ParseException("Bit depth of 8 bits are supported for RGB images.");
                break;
            case 6:
                if ((this.bitDepth & 0xFF) != 8)
                    throw new ParseException("Bit depth of 8 bits are supported for RGBA images.");
                break;
            case 3:
                if ((this.bitDepth & 0xFF) != 1)
                    if ((this.bitDepth & 0xFF) != 2)
                        if ((this.bitDepth & 0xFF) != 4)
                            if ((this.bitDepth & 0xFF) != 8) {
                                throw new ParseException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                            }
                break;
            default:
                throw new UnsupportedColorException();
        }

    }

    public final byte getBitDepth() {
        return this.bitDepth;
    }
}
