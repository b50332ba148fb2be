package app.geo.layer.core.runtime.base.arrays;

/**
 * Marks the collections and cursors of the runtime that can be walked again from the start.
 */
public interface ResettableEnumerator {
}
