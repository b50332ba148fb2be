/*
 * Accumulates text in one StringBuilder. Each append returns this, so calls can be chained, and
 * appendFormat expands a composite pattern through StringUtil2.format before appending the result.
 */
package app.geo.layer.core.support.common.text;

import app.geo.layer.core.runtime.base.arrays.StringUtil2;

/**
 * Growing text; appendFormat takes composite patterns ({0}, {1}... for arguments).
 */
public class TextBuilder {
    private final StringBuilder text;

    public TextBuilder() {
        text = new StringBuilder();
    }

    /** Starts with value, with room for capacity characters. */
    public TextBuilder(String value, int capacity) {
        // The capacity is raised to the value's length so the starting text always fits. For
        // example, a capacity of 4 with "hello" gives 5.
        text = new StringBuilder(Math.max(capacity, value.length()));
        text.append(value);
    }

    public TextBuilder appendChar(char value) {
        text.append(value);
        return this;
    }

    public TextBuilder append(Object value) {
        text.append(value);
        return this;
    }

    public TextBuilder appendFormat(String pattern, Object... args) {
        text.append(StringUtil2.format(pattern, args));
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
