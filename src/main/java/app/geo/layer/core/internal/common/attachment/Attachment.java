package app.geo.layer.core.internal.common.attachment;

/**
 * A color or decoration attached to a drawing element: an ARGB color, or the default (no color
 * set).
 */
public class Attachment {
    private final boolean set;
    private final int argb;

    /** The default attachment: no color set. */
    public Attachment() {
        this.set = false;
        this.argb = 0;
    }

    public Attachment(int argb) {
        this.set = true;
        this.argb = argb;
    }

    public boolean isDefault() {
        return !set;
    }

    public int getArgb() {
        return argb;
    }
}
