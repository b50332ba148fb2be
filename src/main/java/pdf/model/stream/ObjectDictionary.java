/*
 * Wraps an ObjectHashMap from string keys to PDF objects and offers lookup, put, removal, clearing
 * and iteration over its entries. put rejects only a null key. Values, including null, are stored
 * without checks.
 */
package pdf.model.stream;

import lib.pdf.engine.internal.runtime.system.ArgumentNullException;
import pdf.model.stream.DictionaryMap;
import app.geo.layer.runtime.lang.system.PdfCollection.KeySet;
import app.geo.layer.runtime.lang.system.PdfCollection.ObjectHashMap;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.pdf.cos.PdfObject;

import java.util.Iterator;

public final class ObjectDictionary 
  implements DictionaryMap
{
  private ObjectHashMap map = new ObjectHashMap();
  
  public final PdfObject get(String paramString) {
   // Casts whatever the map holds for the key to PdfObject.
   return (PdfObject)this.map.getValue(paramString);
  }
  
  public final KeySet keySet() {
  return this.map.getKeys();
  }
  
  public final void clear() {
  this.map.clear();
  }
  
  public final boolean containsKeyName(String paramString) {
  return this.map.containsKey(paramString);
  }
  
  public final void put(String paramString, PdfObject paramObject) {
    if (paramString == null)
     throw new ArgumentNullException("key"); 
    // A key already present goes to setValue rather than addEntry.
    if (containsKeyName(paramString)) {
    this.map.setValue(paramString, paramObject);
    } else {
     this.map.addEntry(paramString, paramObject);
    } 
}
  
@Override
public final PdfItem typedIterator() {
  return this.map.typedIterator();
}
  
@Override
public final Iterator iterator() {
  return typedIterator();
}
  
/**
 * Returns the map's values, even though the return type is KeySet.
 */
public final KeySet values() {
return this.map.getValues();
}
  
public final void remove(String paramString) {
   this.map.removeKey(paramString);
}
}
