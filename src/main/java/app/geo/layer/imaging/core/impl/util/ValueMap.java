/*
 * Wraps an IntMap so that lookups of absent keys yield a fixed default, which is null when the
 * no-argument constructor is used.
 */
package app.geo.layer.imaging.core.impl.util;

import app.geo.layer.core.collections.IntMap;

/** Map that returns a default value for keys it does not contain.
*/
public class ValueMap<TKey, T>
{
	private IntMap<TKey, T> entries = new IntMap<TKey, T>();

	private Object defaultValue;

	public ValueMap()
	{}

	public ValueMap(java.lang.Object defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public void put(java.lang.Object key, java.lang.Object value)
	{
		// Membership is checked first because the backing map has separate calls for replacing an
		// existing key and adding a new one.
		if(entries.containsKey(key))
			entries.update(key, value);
		else
			entries.insert(key, value);
	}

	public int size()
	{
		return entries.size();
	}

	public java.lang.Object get(java.lang.Object key)
	{
		if(entries.containsKey(key))
			return entries.lookup(key);
		else
			return defaultValue;
	}

	/**
	 * Only this call tells a missing key apart from one stored with the default value.
	 */
	public boolean contains(java.lang.Object key)
	{
		return entries.containsKey(key);
	}
}
