/*
 * Wraps a single int count that starts at zero, with no bounds or overflow checks.
 */
package app.geo.layer.core.model;

public class Counter extends EntityBase {
    private int count;

    public final void setCount(int value) {
        count = value;
    }

    public final int getCount() {
        return count;
    }
}
