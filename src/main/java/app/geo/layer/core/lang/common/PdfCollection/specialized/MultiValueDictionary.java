/*
 * Maps each string key to a PdfList of string values held by the OrderedMap base, so one key can
 * collect several values and be read back as an array or as one comma-joined string. replace and
 * put swap in a fresh list, add appends to the existing list or creates one, and a null value
 * never enters a list. Every mutator clears the caches, and copyTo rebuilds keysCache on demand
 * from the joined values in position order.
 */
package app.geo.layer.core.lang.common.PdfCollection.specialized;

import app.geo.layer.runtime.lang.system.ArrayBase;
import app.geo.layer.runtime.lang.system.ArgumentOutOfRangeException;
import app.geo.layer.runtime.lang.system.NullArgumentException;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.core.support.common.text.TextBuilder;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;

public class MultiValueDictionary extends OrderedMap {

    private String valuesCache[];
    /**
     * Filled only by copyTo with the joined value string of each position; cleared by every
     * mutation so it never holds stale contents.
     */
    private String keysCache[];

    /**
     * Returns null rather than an empty array for a missing or empty list.
     */
    private static String[] toArray(PdfList stringlist) {
        if(stringlist == null) {
            return null;
        }
        int i = stringlist.size();
        if(i == 0) {
            return null;
        } else {
            String[] strings = new String[i];
            stringlist.copyToArray(ArrayBase.asArray(strings));
            return strings;
        }
    }

    private void clearCaches() {
        valuesCache = null;
        keysCache = null;
    }

    // joins the list's strings with commas; null for a missing or empty list
    private static String joinValues(PdfList stringlist) {
        if(stringlist == null) {
            return null;
        }
        int i = stringlist.size();
        if(i == 0) {
            return null;
        }
        if(i == 1) {
            return (String)stringlist.get(0);
        }
        if(i == 2) {
            return StringFormatter.concat((String)stringlist.get(0), ',', (String)stringlist.get(1));
        }
        // Capacity is one slot per entry plus all string lengths, room for the i - 1 commas; for
        // a, bc, d it is 3 + 4 = 7 against the six-character result a,bc,d.
        int j = i;
        for(int k = 0; k < i; k++) {
            j += ((String)stringlist.get(k)).length();
        }

        TextBuilder stringbuilder = new TextBuilder((String)stringlist.get(0), j);
        for(int l = 1; l < i; l++) {
            stringbuilder.appendChar(',');
            stringbuilder.append(stringlist.get(l));
        }

        return stringbuilder.toString();
    }

    public MultiValueDictionary() {
        valuesCache = null;
        keysCache = null;
    }

    public void put(String key, String value) {
        replace(key, value);
    }

    public void replace(String key, String value) {
        clearCaches();
        PdfList stringlist = new PdfList();
        // A null value stores a null list rather than an empty one, so getValues and getJoined
        // then return null.
        if(value != null) {
            stringlist.add(value);
            setValue(key, stringlist);
        } else {
            setValue(key, null);
        }
    }

    public String[] getValues(String key) {
        return toArray((PdfList)getValue(key));
    }

    public String getItem(String s) {
        return getJoined(s);
    }

    public void add(String key, String value) {
        clearCaches();
        PdfList stringlist = (PdfList)getValue(key);
        // A first add with a null value still creates the key, with an empty list.
        if(stringlist == null) {
            stringlist = new PdfList();
            if(value != null) {
                stringlist.add(value);
            }
            setValue(key, stringlist);
            return;
        }
        if(value != null) {
            stringlist.add(value);
        }
    }

    public String getJoined(String key) {
        return joinValues((PdfList)getValue(key));
    }

    public void remove(String key) {
        clearCaches();
        remove2(key);
    }

    @Override
    public void copyTo(ArrayBase array, int i) {
        if(array == null) {
            throw new NullArgumentException("dest", "Null argument - dest");
        }
        if(i < 0) {
            throw new ArgumentOutOfRangeException("index", "index is less than 0");
        }
        // Accepts only one-dimensional destinations, since entries go in as one flat range.
        if(array.getRank() > 1) {
            throw new PdfException("dest", "multidim");
        }
        if(array.getTotalLength() - i < size()) {
            throw new PdfException("The number of elements in the collection is greater than the available space from index to the end of the destination array");
        }
        if(keysCache == null) {
            keysCache = null;
            int j = size();
            keysCache = new String[j];
            for(int k = 0; k < j; k++) {
                keysCache[k] = getJoinedAt(k);
            }

        }
        ArrayBase.copyRange(ArrayBase.asArray(keysCache), 0, array, i, keysCache.length);
    }

    public String getStringAt(int i) {
        return keyAt(i);
    }

    public String getJoinedAt(int i) {
        return joinValues((PdfList)valueAt(i));
    }
}
