package app.geo.layer.imaging.core.internal.common;

/** Told of every change an object reports. */
public abstract class ChangeListener {

    public abstract void onChanged(Object source, ChangeKind kind);
}
