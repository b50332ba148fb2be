package app.geo.layer.runtime.platform.base.xml;

/**
 * A walk over a sequence of nodes.
 */
abstract class CipherEngine {
    public abstract NodePointer getCurrentNode();

    /** A copy positioned where this walk is, that moves on independently. */
    public abstract CipherEngine cloneIterator();
}
