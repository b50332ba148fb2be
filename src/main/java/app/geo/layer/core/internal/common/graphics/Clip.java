package app.geo.layer.core.internal.common.graphics;

/**
 * A path that clips, placed by its own envelope.
 */
public abstract class Clip extends Path {
    private Envelope envelope = new Envelope();

    public Envelope getEnvelope() {
        return envelope;
    }
}
