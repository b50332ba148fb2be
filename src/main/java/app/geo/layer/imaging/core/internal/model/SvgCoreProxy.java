/*
 * Wraps an SVG model that an SvgSource reads, so the core works on that model. The constructor
 * calls source.load() once and hands the result to the SvgCore constructor. Each override here
 * forwards the call unchanged to the inherited inner field and returns its answer. The class
 * declares no fields of its own, so all state lives behind inner, and members not overridden here
 * keep SvgCore's behaviour.
 */
package app.geo.layer.imaging.core.internal.model;

import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.document.SvgChild;
import app.geo.layer.imaging.document.SvgStop;
import app.geo.layer.imaging.input.SvgSource;
import app.geo.layer.imaging.paths.ClipPath;

/** A core over the model read from a source; every access goes to that model. */
public class SvgCoreProxy extends SvgCore {

    public SvgCoreProxy(SvgSource source) {
        // Loading happens at construction, before any accessor can run. If load throws, no proxy
        // is built, and a null source fails here with a NullPointerException.
        super(source.load());
    }

    @Override
    public void setChildren(SvgChild[] children) {
        // The array reference goes to inner as given; nothing here copies or checks it.
        inner.setChildren(children);
    }

    @Override
    public int getCount() {
        return inner.getCount();
    }

    @Override
    public void setCount(int count) {
        inner.setCount(count);
    }

    @Override
    public void setWidth(double width) {
        inner.setWidth(width);
    }

    @Override
    public void setHeight(double height) {
        inner.setHeight(height);
    }

    @Override
    public Options getTransform() {
        return inner.getTransform();
    }

    @Override
    public void setTransform(Options transform) {
        inner.setTransform(transform);
    }

    @Override
    public void setClip(ClipPath clip) {
        inner.setClip(clip);
    }

    @Override
    public boolean isEnabled() {
        return inner.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        inner.setEnabled(enabled);
    }

    @Override
    public boolean isSelected() {
        return inner.isSelected();
    }

    @Override
    public void setLabel(String label) {
        inner.setLabel(label);
    }

    @Override
    public double getRotation() {
        return inner.getRotation();
    }

    @Override
    public void setRotation(double rotation) {
        inner.setRotation(rotation);
    }

    @Override
    public boolean isLocked() {
        return inner.isLocked();
    }

    @Override
    public void setLocked(boolean locked) {
        inner.setLocked(locked);
    }

    @Override
    public void setOpacity(double opacity) {
        inner.setOpacity(opacity);
    }

    @Override
    public void setStops(SvgStop[] stops) {
        inner.setStops(stops);
    }

    @Override
    public void setVisible(boolean visible) {
        inner.setVisible(visible);
    }
}
