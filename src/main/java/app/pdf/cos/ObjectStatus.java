package app.pdf.cos;

/**
 * The change state of an object: dirty while it holds changes not yet written.
 */
public final class ObjectStatus {
    private boolean dirty;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
