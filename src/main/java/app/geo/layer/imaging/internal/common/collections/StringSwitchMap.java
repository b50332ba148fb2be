package app.geo.layer.imaging.internal.common.collections;

import java.util.HashMap;
import java.util.Map;

/** Maps a fixed list of strings to their positions, for switching on a string. */
public class StringSwitchMap {
    private final Map<String, Integer> indexes = new HashMap<String, Integer>();

    public StringSwitchMap(String... keys) {
        for (int i = 0; i < keys.length; i++) {
            if (!indexes.containsKey(keys[i])) {
                indexes.put(keys[i], i);
            }
        }
    }

    /** The position of the key in the list, or -1 when it is not there. */
    public int indexOf(String key) {
        Integer index = key == null ? null : indexes.get(key);
        return index == null ? -1 : index;
    }
}
