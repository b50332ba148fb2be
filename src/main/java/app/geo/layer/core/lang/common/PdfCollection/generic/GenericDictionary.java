package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * Values looked up by key.
 */
public interface GenericDictionary<TKey, TValue> {
    Object get(Object key);

    boolean containsKey(Object key);
}
