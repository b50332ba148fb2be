package app.geo.layer.runtime.lang.system.collection;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of objects by position; its value is the list itself.
 */
public class PdfList extends ArrayList<Object> implements KeySet {
    @Override
    public Object getValue() {
        return this;
    }

    @Override
    public PdfItem pdfIterator() {
        return new PdfItem() {
            private Iterator<Object> items = iterator();

            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                return items.next();
            }

            @Override
            public void reset() {
                items = iterator();
            }
        };
    }

    public void removeAt(int index) {
        remove(index);
    }

    @Override
    public void fill(ArrayBase array, int index) {
        for (Object item : this) {
            array.setOneDim(item, index++);
        }
    }
}
