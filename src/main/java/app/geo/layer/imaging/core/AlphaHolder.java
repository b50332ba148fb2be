/*
 * Abstract disposable base that stores one float alpha value, read and written as given with no
 * range check or clamping.
 */
package app.geo.layer.imaging.core;

import app.geo.layer.imaging.meta.ExportedType;

@ExportedType
public abstract class AlphaHolder extends DisposableObject {

   private float alpha;

    public final float getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(float value) {
        this.alpha = value;
    }
}
