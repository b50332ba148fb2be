package pdf.model.stream;

import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;

/**
 * A map whose entries can be iterated.
 */
public interface DictionaryMap extends Iterable {
    PdfItem typedIterator();
}
