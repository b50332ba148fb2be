package app.geo.layer.imaging.core.internal.common;

/** What happened to an object that reports a change. */
public enum ChangeKind {
    CHANGED
}
