package app.geo.layer.runtime.dotnet.system.collections;

import java.util.ArrayList;

/**
 * A last-in first-out stack of objects.
 */
public class ObjectStack {
    private final ArrayList<Object> items = new ArrayList<Object>();

    public void push(Object item) {
        items.add(item);
    }

    /** The top item, left on the stack; fails on an empty stack. */
    public Object peek() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
