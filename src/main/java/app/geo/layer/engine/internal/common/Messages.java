package app.geo.layer.engine.internal.common;

/**
 * Message texts.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * The text of the message with the given key; the key is the text itself.
     */
    public static String message(String key) {
        return key;
    }
}
