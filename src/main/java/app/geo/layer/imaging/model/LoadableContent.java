package app.geo.layer.imaging.model;

/** Content that is read from its source when first needed. */
public interface LoadableContent {

    void load();

    boolean isLoaded();
}
