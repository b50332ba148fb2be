package app.geo.layer.core.shading;

/** A shading dictionary read as its typed shading; the type is the dictionary's ShadingType (1 to 7). */
public interface Shading {
    int getShadingType();
}
