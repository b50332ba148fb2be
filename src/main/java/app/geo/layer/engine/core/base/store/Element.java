package app.geo.layer.engine.core.base.store;

/**
 * An element kept in an ItemList; it tells whether another element matches it.
 */
public interface Element {
	boolean matches(Element other);
}
