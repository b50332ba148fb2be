/*
 * An iterable collection of ListItem objects that can be added to, removed from and counted.
 */
package pdf.model.list;

import lib.pdf.engine.internal.runtime.system.collections.generic.GenericIterable;

public interface ObjectList extends GenericIterable<ListItem> {
    void addItem(ListItem item);

    int getCount();

    void removeItem(ListItem item);
}
