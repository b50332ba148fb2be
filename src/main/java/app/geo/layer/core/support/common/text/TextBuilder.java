package app.geo.layer.core.support.common.text;

import app.geo.layer.core.runtime.base.arrays.StringUtil2;

/**
 * Growing text; appendFormat takes composite patterns ({0}, {1}... for arguments).
 */
public class TextBuilder {
    private final StringBuilder text = new StringBuilder();

    public TextBuilder appendFormat(String pattern, Object... args) {
        text.append(StringUtil2.format(pattern, args));
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
