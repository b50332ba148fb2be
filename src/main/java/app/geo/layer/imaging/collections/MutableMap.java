package app.geo.layer.imaging.collections;

import java.util.HashMap;

/** A map that callers fill. */
public class MutableMap<TKey, TValue> extends HashMap<TKey, TValue> {
}
