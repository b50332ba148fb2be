package app.pdf.io.codec;

/**
 * One container a reader or sink is inside: its kind and the key or index of the item at hand.
 */
public class ContextFrame {
    private final int kind;
    private String key;

    public ContextFrame(int kind) {
        this.kind = kind;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
