package app.geo.layer.imaging.core;

/** What image options are shown on; a chunk of bytes is one such target. */
public interface DisplayType {
}
