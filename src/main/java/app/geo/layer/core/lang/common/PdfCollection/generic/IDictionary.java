package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * A map whose values are read by key.
 */
public interface IDictionary<TKey, TValue> {
    Object get(Object key);

    boolean containsKey(Object key);
}
