package graphics.engine.core.runtime.common.base.storage;

import graphics.engine.core.runtime.common.base.memory.ArrayContext;

/** Fixed-size element storage behind an array view, kept in a plain Java array. */
public abstract class Backing {
    private final ArrayContext context;

    protected Backing(ArrayContext context) {
        this.context = context;
    }

    /** The plain array holding the elements. */
    protected abstract Object array();

    /** The number of elements. */
    public abstract int length();

    /** Copies length elements from selfIndex on into the given array at index. */
    public void copyIn(int selfIndex, Object target, int index, int length) {
        System.arraycopy(array(), selfIndex, target, index, length);
    }

    /** Copies length elements of the given array from index on into this storage at selfIndex. */
    public void copyOut(int selfIndex, Object source, int index, int length) {
        System.arraycopy(source, index, array(), selfIndex, length);
    }
}
