/*
 * Maps qualified names to schema objects on top of a generic dictionary. Lookups return null for
 * absent keys, writes replace any existing entry, and iteration walks dictionary entries through
 * an iterator that does not support removal.
 */
package app.geo.layer.runtime.dotnet.system.xml;

import app.geo.layer.runtime.lang.system.PdfCollection.DictionaryEntry;
import app.geo.layer.runtime.dotnet.system.collections.DictionaryIterator;
import app.geo.layer.runtime.dotnet.system.collections.ObjectDictionary;
import app.geo.layer.runtime.lang.system.NotSupportedException;
import app.geo.layer.core.lang.common.PdfCollection.generic.GenericCollection;
import app.geo.layer.runtime.generic.GenericDictionary;
import java.util.Iterator;

public class NodeMap implements Iterable {
   private GenericDictionary<QualifiedName, SchemaObject> entries = new GenericDictionary<>();

   NodeMap() {
   }

   public boolean containsKey(QualifiedName key) {
      return this.entries.containsKey(key);
   }

   public void clear() {
      this.entries.clear();
   }

   /**
    * Behaves the same as store: setting an existing key overwrites its value instead of failing.
    */
   final void put(QualifiedName key, SchemaObject value) {
      this.entries.set(key, value);
   }

   /**
    * tryGetValue fills the one-element array only when the key is found, so an absent key yields
    * null, and so does a key stored with a null value.
    */
   public SchemaObject get(QualifiedName key) {
      SchemaObject[] result = new SchemaObject[1];
      this.entries.tryGetValue(key, result);
      return result[0];
   }

   @Override
   public Iterator iterator() {
      return this.newIterator();
   }

   public GenericCollection<SchemaObject> values() {
      return this.entries.getValues();
   }

   public GenericCollection<QualifiedName> keys() {
      return this.entries.getKeys();
   }

   final void store(QualifiedName key, SchemaObject value) {
      this.entries.set(key, value);
   }

   public DictionaryIterator newIterator() {
      return new NodeMap.MapIterator(this);
   }

   /**
    * Wraps the dictionary's own iterator, casting keys to QualifiedName and values to
    * SchemaObject.
    */
   static final class MapIterator implements DictionaryIterator {
      private ObjectDictionary entryMap;
      private DictionaryIterator delegate;

      MapIterator(NodeMap map) {
         this.entryMap = map.entries;
         this.delegate = (DictionaryIterator)this.entryMap.dictionaryIterator();
      }

      @Override
      public final Object getKey() {
         return (QualifiedName)this.delegate.getKey();
      }

      @Override
      public final Object getValue() {
         return (SchemaObject)this.delegate.getValue();
      }

      @Override
      public final boolean hasNext() {
         return this.delegate.hasNext();
      }

      @Override
      public final DictionaryEntry getEntry() {
         return this.delegate.getEntry();
      }

      /**
       * next yields the entry reported by the wrapped iterator's getEntry, so callers get the key
       * and value together rather than the value alone.
       */
      @Override
      public final Object next() {
         return this.delegate.getEntry();
      }

      /**
       * Removal through this iterator always throws NotSupportedException; entries change only
       * through the map's own methods.
       */
      @Override
      public final void remove() {
         throw new NotSupportedException();
      }
   }
}
