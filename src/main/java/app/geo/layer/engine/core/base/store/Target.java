package app.geo.layer.engine.core.base.store;

/**
 * The target a store writes to.
 */
public final class Target {
}
