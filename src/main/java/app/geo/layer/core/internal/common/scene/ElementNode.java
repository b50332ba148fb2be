package app.geo.layer.core.internal.common.scene;

import app.geo.layer.core.internal.common.graphics.Envelope;

/**
 * An element placed by its own envelope (transform); null means none.
 */
public abstract class ElementNode implements Visitable {
    private Envelope envelope;

    public Envelope getEnvelope() {
        return envelope;
    }

    public void setEnvelope(Envelope value) {
        envelope = value;
    }
}
