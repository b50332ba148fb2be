package app.geo.layer.runtime.dotnet.system.collections;

/**
 * A dictionary whose entries can be walked with a dictionary iterator.
 */
public interface ObjectDictionary {
    DictionaryIterator dictionaryIterator();
}
