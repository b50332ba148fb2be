package app.geo.layer.core.lang.common.PdfCollection.generic;

import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;

/**
 * An enumerator over items of type T; next gives them as plain objects, reset starts again.
 */
public interface IEnumerator<T> extends PdfItem {
}
