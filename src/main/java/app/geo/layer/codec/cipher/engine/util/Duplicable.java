package app.geo.layer.codec.cipher.engine.util;

/** An object that can make a duplicate of itself. */
public interface Duplicable {
    Object duplicate();
}
