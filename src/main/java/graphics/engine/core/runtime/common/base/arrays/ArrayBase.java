package graphics.engine.core.runtime.common.base.arrays;

import graphics.engine.core.runtime.common.base.memory.ArrayContext;
import graphics.engine.core.runtime.common.base.storage.Backing;

/** An array view over a storage of fixed size. */
public abstract class ArrayBase {
    protected final ArrayContext context;
    protected final Backing storage;

    protected ArrayBase(ArrayContext context, Backing storage) {
        this.context = context;
        this.storage = storage;
    }

    /** The number of elements. */
    public final int length() {
        return storage.length();
    }
}
