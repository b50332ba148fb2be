package app.geo.layer.engine.internal.common;

/**
 * A listener that is given events through onEvent.
 */
public abstract class EventAdapter {
    public abstract void onEvent(Event e);
}
