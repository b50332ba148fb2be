/*
 * Stores a parent Scene and a next Container with plain accessors. Both start null, and nothing
 * here checks them or links them back.
 */
package app.geo.layer.core.model;

import app.geo.layer.imaging.core.ImageReader;

public abstract class AbstractLink extends ImageReader {
    private Scene parent;
    private Container next;

    public final void setNext(Container value) {
        next = value;
    }

    public final Scene getParent() {
        return parent;
    }

    public final Container getNext() {
        return next;
    }

    public final void setParent(Scene value) {
        parent = value;
    }
}
