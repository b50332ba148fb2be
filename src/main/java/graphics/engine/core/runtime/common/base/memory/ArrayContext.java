package graphics.engine.core.runtime.common.base.memory;

/** The context arrays are created in; one shared default serves every array that names none. */
public class ArrayContext {
    private static final ArrayContext DEFAULT = new ArrayContext();

    public static ArrayContext defaultContext() {
        return DEFAULT;
    }
}
