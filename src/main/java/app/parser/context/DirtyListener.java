package app.parser.context;

/**
 * Listener that is told about changes of the dirty state.
 */
public interface DirtyListener {
    /**
     * Called with the current dirty state.
     * @param isDirty the dirty state
     */
    void notifyDirty(boolean isDirty);
}
