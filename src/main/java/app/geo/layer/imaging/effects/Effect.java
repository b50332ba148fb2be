package app.geo.layer.imaging.effects;

/** An effect built from an image resource block. */
public interface Effect {
}
