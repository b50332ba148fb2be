package app.geo.layer.engine.core.base.store;

/**
 * The entry an ItemList stores for one element.
 */
public final class ElementEntry {
	private final Element element;

	public ElementEntry(Element element) {
		this.element = element;
	}

	public final Element getElement() {
		return element;
	}
}
