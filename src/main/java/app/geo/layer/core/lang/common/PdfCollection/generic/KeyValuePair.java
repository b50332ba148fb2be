package app.geo.layer.core.lang.common.PdfCollection.generic;

/**
 * A key with its value; copyTo writes both into another pair.
 */
public class KeyValuePair<TKey, TValue> {
    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    public void copyTo(KeyValuePair<TKey, TValue> target) {
        target.key = key;
        target.value = value;
    }
}
