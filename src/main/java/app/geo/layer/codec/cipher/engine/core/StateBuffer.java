package app.geo.layer.codec.cipher.engine.core;

import java.util.ArrayList;

/**
 * A buffer of cipher state entries, in the order they were appended. copyState gives a new buffer
 * holding the same entries.
 */
public class StateBuffer {
    private final ArrayList<StateBuffer> entries = new ArrayList<StateBuffer>();

    public static StateBuffer create() {
        return new StateBuffer();
    }

    public StateBuffer copyState() {
        StateBuffer copy = new StateBuffer();
        copy.entries.addAll(entries);
        return copy;
    }

    public void append(StateBuffer entry) {
        entries.add(entry);
    }
}
