package app.geo.layer.imaging.document;

/** A document whose state can be read and written as a whole. */
public interface CipherEngine {
}
