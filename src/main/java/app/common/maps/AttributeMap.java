package app.common.maps;

import java.util.HashMap;

/**
 * Attributes by key; get answers null for a key never put.
 */
public class AttributeMap<K, V> extends HashMap<K, V> {
}
