package app.geo.layer.core.model;

import app.geo.layer.core.collections.ResizableList;

/**
 * Owns a live list of child links. getChildren hands out that same list, so entries added to it
 * directly bypass the link setup in addChild.
 */
public abstract class Container extends AbstractLink {

    /**
     * The last Container child passed to addChild or prependChild. It is not the first child, even
     * when that child was prepended.
     */
    private Container parent2;
    private final ResizableList<AbstractLink> children;
    private boolean enabled;

    public Container() {
        super();
        this.children = new ResizableList<AbstractLink>();
    }

    /**
     * Returns the children.
     *
     * @return The children.
     */
    public final ResizableList<AbstractLink> getChildren() {
        return children;
    }

    /**
     * Sets the last added container child.
     *
     * @param value The value to set.
     */
    public final void setParent2(final Container value) {
        this.parent2 = value;
    }

    /**
     * Gets the enabled.
     *
     * @return Returns the enabled.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Prepends the child; appends it when there are no children yet.
     *
     * @param value The value to prepend.
     */
    public final void prependChild(final AbstractLink value) {
        // With no children, prepending and appending give the same list, so addChild does the
        // work.
        if (this.children.size() <= 0) {
            addChild(value);
            return;
        }

        // Same wiring as addChild: the child points to this container as next and takes this
        // container's parent, not this container.
        value.setNext(this);
        value.setParent(this.getParent());
        if (value instanceof Container) {
            this.parent2 = (Container) value;
        }

        this.children.insertItem(0, value);
    }

    /**
     * Adds the child.
     *
     * @param value The value to add.
     */
    public final void addChild(final AbstractLink value) {
        value.setNext(this);
        value.setParent(this.getParent());
        if (value instanceof Container) {
            this.parent2 = (Container) value;
        }

        this.children.append(value);
    }

    @Override
    protected void release() {
        // Each slot is nulled before clear(), so a child that is listed once is closed only once.
        final int n = this.children.size();
        for (int i = 0; i < n; i++) {
            final AbstractLink child = this.children.itemAt(i);
            if (null != child) {
                // The child is closed before its links are cut, so its own release still sees
                // them.
                child.close();
                child.setNext(null);
                child.setParent(null);
            }
            this.children.setItem(i, null);
        }

        this.parent2 = null;
        this.setParent(null);
        this.setNext(null);

        this.children.clear();

        // Runs last, after this level's children and links are gone.
        super.release();
    }

    /**
     * Sets the enabled.
     *
     * @param value The value to set.
     */
    public final void setEnabled(final boolean value) {
        this.enabled = value;
    }

    /**
     * Returns the last added container child.
     *
     * @return The last added container child.
     */
    public final Container getParent2() {
        return parent2;
    }
}
