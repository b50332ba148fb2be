package app.geo.layer.imaging.paths;

/** The outline that clips what a node draws. */
public class ClipPath {
}
