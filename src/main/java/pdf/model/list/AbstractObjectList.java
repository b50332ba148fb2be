/*
 * Keeps a list of ListItem objects, built on first use, on top of CipherEngine. Creating the list,
 * adding and removing all lock on the object returned by getSyncRoot. The shorter constructors
 * pass false for the trailing flag before handing the name table and converter up. Every added
 * item first goes through isValidItem, so subclasses can narrow what is stored. Counting, array
 * copies and both iterators read the same list.
 */
package pdf.model.list;

import app.geo.layer.DocumentContext;
import lib.pdf.engine.internal.runtime.system.collections.generic.GenericIterator;
import lib.pdf.engine.internal.runtime.system.collections.generic.GenericList;
import lib.pdf.engine.internal.runtime.system.hosting.HostContext;

import java.util.Iterator;

public abstract class AbstractObjectList extends CipherEngine implements ObjectList {
    /**
     * Null until getItems first runs.
     */
    private GenericList<ListItem> items;
    
    protected AbstractObjectList(DocumentContext object, NameTable nameTable, ItemConverter convert) {
        this(object, nameTable, convert, false);
    }

    private AbstractObjectList(DocumentContext object, NameTable nameTable, ItemConverter convert, boolean b) {
        super(object, nameTable, convert, false);
    }

    protected AbstractObjectList(HostContext window, NameTable nameTable, ItemConverter convert) {
        this(window, nameTable, convert, false);
    }

    protected AbstractObjectList(HostContext window, NameTable nameTable, ItemConverter convert, boolean b) {
        super(window, nameTable, convert, b);
    }

    protected AbstractObjectList(NameTable nameTable, ItemConverter convert) {
        this(nameTable, convert, false);
    }

    protected AbstractObjectList(NameTable nameTable, ItemConverter convert, boolean b) {
        super(nameTable, convert, b);
    }

    private GenericList<ListItem> getItems() {
        // Checking for null while holding the sync root stops two threads from each creating a
        // list, which would lose the items added to one of them.
        synchronized (super.getSyncRoot()) {
            if (this.items == null)
                this.items = new GenericList<ListItem>();
            return this.items;
        }
    }

    @Override
    public void addItem(ListItem item) {
        synchronized (super.getSyncRoot()) {
            // An item that isValidItem rejects is dropped without an exception.
            if (isValidItem(item))
                getItems().addItem(item);
        } 
    }

    public ListItem[] toItemArray() {
        return getItems().toArray(new ListItem[0]);
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public GenericIterator<ListItem> typedIterator() {
        return getItems().typedIterator();
    }

    @Override
    public Iterator iterator() {
        // The raw iterator is the typed one, so both walk the same list.
        return typedIterator();
    }

    /**
     * The default rule rejects only null. Subclasses can override it to filter further.
     */
    protected boolean isValidItem(ListItem item) {
        return (item != null);
    }

    @Override
    public void removeItem(ListItem item) {
        synchronized (super.getSyncRoot()) {
            getItems().removeItem(item);
        } 
    }
}
