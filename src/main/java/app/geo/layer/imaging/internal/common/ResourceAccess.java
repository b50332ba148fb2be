package app.geo.layer.imaging.internal.common;

/** Anchor for the library's class-path resources: names are resolved relative to this package. */
public final class ResourceAccess {
    private ResourceAccess() {
    }
}
