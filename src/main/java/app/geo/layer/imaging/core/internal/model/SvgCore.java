package app.geo.layer.imaging.core.internal.model;

import app.geo.layer.imaging.core.Options;
import app.geo.layer.imaging.core.internal.common.ChangeKind;
import app.geo.layer.imaging.core.internal.common.ChangeListener;
import app.geo.layer.imaging.document.SvgChild;
import app.geo.layer.imaging.document.SvgStop;
import app.geo.layer.imaging.events.Holder;
import app.geo.layer.imaging.paths.ClipPath;

/** The state of an SVG document. Its inner model holds the values and reports each change. */
public abstract class SvgCore {
    public final SvgCore inner;
    private final Holder<ChangeListener> listeners = new Holder<ChangeListener>();

    /** A core that is its own model. */
    protected SvgCore() {
        this.inner = this;
    }

    /** A core whose values live in the given model. */
    protected SvgCore(SvgCore inner) {
        this.inner = inner;
    }

    public void addListener(ChangeListener listener) {
        inner.listeners.addListener(listener);
    }

    /** Tells the listeners that a value of this model changed. */
    protected void changed() {
        for (ChangeListener listener : listeners.getListeners()) {
            listener.onChanged(this, ChangeKind.CHANGED);
        }
    }

    public abstract void setChildren(SvgChild[] children);

    /** The number of children. */
    public abstract int getCount();

    public abstract void setCount(int count);

    public abstract void setWidth(double width);

    public abstract void setHeight(double height);

    public abstract Options getTransform();

    public abstract void setTransform(Options transform);

    public abstract void setClip(ClipPath clip);

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract boolean isSelected();

    public abstract void setLabel(String label);

    public abstract double getRotation();

    public abstract void setRotation(double rotation);

    public abstract boolean isLocked();

    public abstract void setLocked(boolean locked);

    public abstract void setOpacity(double opacity);

    public abstract void setStops(SvgStop[] stops);

    public abstract void setVisible(boolean visible);
}
