package app.geo.layer.imaging.core;

/** Strategy a cache handle follows; held by options, state holders and cache handles. */
public interface CacheStrategy {
}
