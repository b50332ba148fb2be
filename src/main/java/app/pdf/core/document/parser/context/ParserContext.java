package app.pdf.core.document.parser.context;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * State shared by a reader or sink while it parses or writes: the stack of containers it is
 * inside, and its active, auto-trim and encryption switches.
 */
public class ParserContext {
    private final Deque<Object> frames = new ArrayDeque<>();
    private boolean active;
    private boolean autoTrim;
    private boolean encryptionEnabled;

    public void push(Object frame) {
        frames.push(frame);
    }

    public Object pop() {
        return frames.pop();
    }

    public int getDepth() {
        return frames.size();
    }

    public int getLevel() {
        return frames.size();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAutoTrim() {
        return autoTrim;
    }

    public void setAutoTrim(boolean autoTrim) {
        this.autoTrim = autoTrim;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public void setEncryptionEnabled(boolean encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
    }
}
