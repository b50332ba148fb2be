/*
 * Base listener options holding the resolution, two ratios, an active flag, a slot, a mode and two
 * Options objects seeded from the default and fallback Options. State moves between instances in
 * two ways. The copy constructor takes over the other instance's Options references, while copyTo
 * pushes values into the target's existing Options objects through assignTo.
 */
package app.geo.layer.imaging.options;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.FloatSize;
import app.geo.layer.imaging.core.Options;

public abstract class ImageListener
        extends BaseImageOptions {
    private boolean active;
    private float dpiX;
    private float dpiY;
    private float ratioX;
    private float ratioY;
    private Options options = Options.getDefault();

    private Options fallbackOptions = Options.getFallback();
    private int slot = 0;
    private int mode = 0;

    protected ImageListener() {
    }

    public ImageListener(ImageListener other) {
        super(other);
        this.ratioX = other.ratioX;
        this.ratioY = other.ratioY;
        this.active = other.active;
        this.dpiX = other.dpiX;
        this.dpiY = other.dpiY;
        // These are reference assignments, so the copy and the source hold the very same options
        // and fallback objects.
        this.options = other.options;
        this.mode = other.mode;
        this.fallbackOptions = other.fallbackOptions;
    }

    public int getMode() {
        return this.mode;
    }


    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setDpiX(float value) {
        this.dpiX = value;
    }


    public final float getRatioX() {
        return this.ratioX;
    }


    public final void applyOptions(Options source) {
        source.assignTo(this.options);
    }

    public final int getSlot() {
        return this.slot;
    }


    public final float getDpiY() {
        return this.dpiY;
    }


    public final float getDpiX() {
        return this.dpiX;
    }


    public final void setDpiY(float value) {
        this.dpiY = value;
    }


    /**
     * Width becomes dpiX and height becomes dpiY.
     */
    public final void setResolution(FloatSize size) {
        this.dpiX = size.getWidth();
        this.dpiY = size.getHeight();
    }


    public final float getRatioY() {
        return this.ratioY;
    }


    public final Options getOptions() {
        return this.options;
    }


    /**
     * Fills the target in place. The Options fields are written through assignTo and never
     * reassigned, so the target keeps its own Options instances.
     */
    public final void copyTo(ImageListener target) {
        target.setResolution(new FloatSize(this.dpiX, this.dpiY));
        target.applyOptions(this.options);
        target.slot = this.slot;
        target.mode = this.mode;
        target.ratioX = this.ratioX;
        target.ratioY = this.ratioY;
        target.active = this.active;
        this.fallbackOptions.assignTo(target.fallbackOptions);
    }
}
