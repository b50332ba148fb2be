package app.geo.layer.imaging.events;

import java.util.ArrayList;
import java.util.List;

/** Holds the listeners registered for an event, in the order they were added. */
public class Holder<T> {
    private final List<T> listeners = new ArrayList<T>();

    public void addListener(T listener) {
        listeners.add(listener);
    }

    /** A copy of the registered listeners, safe to walk while listeners change. */
    public List<T> getListeners() {
        return new ArrayList<T>(listeners);
    }
}
