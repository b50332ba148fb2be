package app.geo.layer.runtime.core.system.collections;

import java.util.ArrayList;

/**
 * A last-in first-out stack of values.
 */
public class ValueStack {
    private final ArrayList<Object> items = new ArrayList<Object>();

    public void push(Object value) {
        items.add(value);
    }

    /** Removes and returns the top value; fails on an empty stack. */
    public Object pop() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.remove(items.size() - 1);
    }

    /** The top value, left on the stack; fails on an empty stack. */
    public Object peek() {
        if (items.isEmpty()) {
            throw new IllegalStateException("Stack empty.");
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }
}
