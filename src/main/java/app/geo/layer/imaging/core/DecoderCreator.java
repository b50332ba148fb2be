package app.geo.layer.imaging.core;

/** Creates the image of one format read from a stream. */
public interface DecoderCreator {
    BaseImage create(OffsetStream stream, StateHolder state);
}
