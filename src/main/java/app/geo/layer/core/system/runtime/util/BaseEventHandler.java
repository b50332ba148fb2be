package app.geo.layer.core.system.runtime.util;

/**
 * An action run for one item.
 */
public interface BaseEventHandler<T> {
    void handle(T item);
}
