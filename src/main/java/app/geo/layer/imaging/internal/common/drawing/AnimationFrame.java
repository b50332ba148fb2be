package app.geo.layer.imaging.internal.common.drawing;

import app.geo.layer.core.lang.base.ValueStruct;

/** A frame color as an ARGB value; DEFAULT is the empty (all zero) color. */
public class AnimationFrame extends ValueStruct<AnimationFrame> {
    public static final AnimationFrame DEFAULT = new AnimationFrame();

    private int argb;

    public AnimationFrame() {
    }

    public static AnimationFrame fromArgb(int argb) {
        AnimationFrame frame = new AnimationFrame();
        frame.argb = argb;
        return frame;
    }

    /** The red, green and blue channels, without alpha. */
    public int getRgb() {
        return argb & 0xFFFFFF;
    }

    public void copyTo(AnimationFrame target) {
        target.argb = argb;
    }

    @Override
    public AnimationFrame copy() {
        return fromArgb(argb);
    }
}
