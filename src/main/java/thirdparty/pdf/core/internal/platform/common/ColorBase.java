package thirdparty.pdf.core.internal.platform.common;

/**
 * Base of the colour types; copy gives an independent copy of the colour.
 */
public abstract class ColorBase<T> {
    public abstract T copy();
}
