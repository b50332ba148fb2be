package app.geo.layer.runtime.dotnet.system.collections;

import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEntry;

import java.util.Iterator;

/**
 * An iterator over the entries of a dictionary that also tells the key and value of the entry it
 * is on.
 */
public interface DictionaryIterator extends Iterator {
    Object getKey();

    Object getValue();

    DictionaryEntry getEntry();
}
