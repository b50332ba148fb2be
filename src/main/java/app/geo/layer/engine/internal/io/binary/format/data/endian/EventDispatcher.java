package app.geo.layer.engine.internal.io.binary.format.data.endian;

import app.geo.layer.engine.internal.common.Event;
import app.geo.layer.engine.internal.common.EventAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each dispatched event to its listeners, in the order they were added.
 */
class EventDispatcher {
    private final List<EventAdapter> listeners = new ArrayList<>();

    void addListener(EventAdapter listener) {
        listeners.add(listener);
    }

    void dispatchEvent(Event e) {
        for (EventAdapter listener : new ArrayList<>(listeners)) {
            listener.onEvent(e);
        }
    }
}
