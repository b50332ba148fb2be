package app.geo.layer.imaging.internal.core.conversion;

import java.util.HashMap;
import java.util.Map;

/** What a colour conversion for one image has worked out so far: colours already converted. */
public class ConversionContext {
    private final Map<Integer, Integer> converted = new HashMap<Integer, Integer>();

    /** The converted colour, or null when the colour has not been converted yet. */
    public synchronized Integer get(int color) {
        return converted.get(color);
    }

    public synchronized void put(int color, int result) {
        converted.put(color, result);
    }
}
