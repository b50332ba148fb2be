package app.pdf.cos;

/**
 * The change state of an object: dirty while it holds changes not yet written.
 */
public interface ObjectStatus {
    void setDirty(boolean dirty);
}
