package app.geo.layer.runtime.lang.system.collections.generic;

import java.util.HashMap;

/** A map from keys to values that callers fill. */
public class GenericMap<TKey, TValue> extends HashMap<TKey, TValue> {
}
