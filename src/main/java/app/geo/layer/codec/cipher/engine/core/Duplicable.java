package app.geo.layer.codec.cipher.engine.core;

/**
 * Base of the cipher settings objects: copyObject gives a copy of the object.
 */
public abstract class Duplicable<T> {
    public abstract Object copyObject();
}
