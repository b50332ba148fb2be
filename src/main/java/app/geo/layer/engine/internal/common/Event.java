package app.geo.layer.engine.internal.common;

/**
 * An event handed to listeners.
 */
public class Event {
}
