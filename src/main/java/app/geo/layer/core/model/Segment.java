package app.geo.layer.core.model;

import app.geo.layer.core.types.Body;
import app.geo.layer.core.types.ColorStop;
import app.geo.layer.core.types.Material;

/**
 * Carries a body, a material, two ColorStop references and a level. All of them are stored by
 * reference, as given, with no null checks.
 */
public class Segment extends Entity2 {

    private Material material;
    private Body body;
    private ColorStop prev;
    private ColorStop next2;
    /**
     * Kept as a short; an int value must be narrowed by the caller, e.g. (short) 40000 becomes
     * -25536.
     */
    private short level;

    /**
     * Gets the prev.
     *
     * @return Returns the prev.
     */
    public final ColorStop getPrev() {
        return prev;
    }

    /**
     * Gets the next2.
     *
     * @return Returns the next2.
     */
    public final ColorStop getNext2() {
        return next2;
    }

    /**
     * Gets the body.
     *
     * @return The body.
     */
    public final Body getBody() {
        return body;
    }

    /**
     * Sets the body.
     *
     * @param body The body.
     */
    public final void setBody(final Body body) {
        this.body = body;
    }

    /**
     * Sets the material.
     *
     * @param material The material.
     */
    public final void setMaterial(final Material material) {
        this.material = material;
    }

    /**
     * Sets the prev.
     *
     * @param value The value to set.
     */
    public final void setPrev(ColorStop value) {
        this.prev = value;
    }

    /**
     * Sets the next2.
     *
     * @param value The value to set.
     */
    public final void setNext2(ColorStop value) {
        this.next2 = value;
    }

    /**
     * Drops only body and material. prev, next2 and level keep their values and can still be read
     * after release.
     */
    @Override
    protected final void release() {
        this.body = null;
        this.material = null;
    }

    /**
     * Returns the level.
     *
     * @return The level.
     */
    public final short getLevel() {
        return level;
    }

    /**
     * Sets the level.
     *
     * @param level The level.
     */
    public final void setLevel(final short level) {
        this.level = level;
    }

    /**
     * Returns the material.
     *
     * @return The material.
     */
    public final Material getMaterial() {
        return material;
    }
}
