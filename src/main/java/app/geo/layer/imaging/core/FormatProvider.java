package app.geo.layer.imaging.core;

/** Recognises one format in a stream and gives the decoder for it. */
public interface FormatProvider {
    boolean accepts(OffsetStream stream, StateHolder state);

    DecoderCreator createDecoder();

    /** The number of bytes the check reads at most. */
    long getProbeSize();
}
