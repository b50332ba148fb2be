package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.metadata.ImageData;

/**
 * Color adjustment settings.
 */
public class ColorAdjust extends BaseImageOptions {

    private boolean locked;
    /**
     * Enabled and smooth start true, while locked starts false.
     */
    private boolean enabled = true;
    private boolean smooth = true;
    /**
     * Hue, saturation and brightness are signed bytes, so each holds -128 to 127.
     */
    private byte hue;
    private byte saturation;
    private byte brightness;

    public ColorAdjust() {
    }

    /**
     * Copy used by cloneInstance, and the placeholder is shared with the source by reference.
     */
    private ColorAdjust(ColorAdjust other) {
        super(other);
        this.enabled = other.enabled;
        this.hue = other.hue;
        this.saturation = other.saturation;
        this.locked = other.locked;
        this.brightness = other.brightness;
        this.placeholder = other.placeholder;
    }

    /**
     * Get the brightness.
     *
     * @return the brightness
     */
    public final byte getBrightness() {
        return brightness;
    }

    /**
     * Get the hue.
     *
     * @return the hue
     */
    public final byte getHue() {
        return hue;
    }

    /**
     * Get the saturation.
     *
     * @return the saturation
     */
    public final byte getSaturation() {
        return saturation;
    }

    /**
     * Determine if the image is smooth.
     *
     * @return the smooth
     */
    public final boolean isSmooth() {
        return smooth;
    }

    /**
     * Determine if is locked.
     *
     * @return if locked
     */
    public final boolean isLocked() {
        return locked;
    }

    /**
     * Determine if is enabled.
     *
     * @return if enabled
     */
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    protected final Object cloneInstance() {
        return new ColorAdjust(this);
    }

    /**
     * Returns the placeholder field inherited from BaseImageOptions.
     */
    public ImageData getProfile() {
        return placeholder;
    }

}
