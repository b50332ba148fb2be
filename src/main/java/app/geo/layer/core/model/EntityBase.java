package app.geo.layer.core.model;

/**
 * Base of the scene entities that hold pixel data; release drops that data through ClearPixels.
 */
public abstract class EntityBase extends Entity2 {
    @Override
    protected void release() {
        ClearPixels();
        super.release();
    }

    protected void ClearPixels() {
    }
}
