package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * A key with its value; copyTo writes both into another pair, duplicate makes a new one.
 */
public class KeyValuePair<TKey, TValue> {
    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    @SuppressWarnings("unchecked")
    public KeyValuePair(Object key, Object value) {
        this.key = (TKey) key;
        this.value = (TValue) value;
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    /** A new pair holding the same key and value. */
    public KeyValuePair<TKey, TValue> duplicate() {
        KeyValuePair<TKey, TValue> copy = new KeyValuePair<>();
        copyTo(copy);
        return copy;
    }

    public void copyTo(KeyValuePair<TKey, TValue> target) {
        target.key = key;
        target.value = value;
    }
}
