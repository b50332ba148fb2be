/*
 * Wraps a PdfList of ObjectEntry values with index-based insert, get, remove and move, plus
 * appending and iteration that all go straight to the underlying list.
 */
package app.geo.layer;

import app.geo.layer.runtime.lang.system.collections.Container;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfItem;
import app.geo.layer.runtime.lang.system.PdfCollection.PdfList;
import app.geo.layer.imaging.internal.common.util.TypeUtils;
import java.util.Iterator;

public final class PdfObjectArray implements Container
{
	private PdfList items;

	public PdfObjectArray()
	{
		items = new PdfList();
	}

	public final void insert(int index, ObjectEntry anObject)
	{
		items.append(anObject);
		items.move(items.size() - 1, index);
	}

	public final ObjectEntry get(int index)
	{
		return TypeUtils.cast(items.itemAt(index), ObjectEntry.class);
	}

	public final void removeItem(int index)
	{
		items.removeAt(index);
	}

	public final int getCount()
	{
		return items.size();
	}

	/**
	 * Creates and appends an empty entry and returns it so the caller can fill it in; it sits at
	 * index getCount() - 1.
	 */
	public final ObjectEntry addItem()
	{
		ObjectEntry result = new ObjectEntry();
		items.append(result);
		return result;
	}

	@Override
	public final PdfItem enumerator()
	{
		return items.enumerator();
	}

	@Override
	public final Iterator iterator()
	{
		return enumerator();
	}

	public final int indexOf(ObjectEntry object)
	{
		return items.indexOf(object);
	}

	public final void add(ObjectEntry object)
	{
		items.append(object);
	}

	public final void move(int srcIndex, int destIndex)
	{
		items.move(srcIndex, destIndex);
	}
}
