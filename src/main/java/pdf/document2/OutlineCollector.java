/*
 * Walks an outline tree depth-first and gathers the destinations of leaf items into the caller's
 * cache, keyed by each item's action name. Repeated names get a numeric suffix, so no entry is
 * overwritten. The cache is filled in place and returned.
 */
package pdf.document2;

import app.geo.layer.core.cache.BoundedCache;
import app.geo.layer.runtime.lang.system.DisposableIterator;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.document.page.OutlineItem;
import app.geo.layer.document.page.OutlineNode;

/// <summary>
/// This class recursively collects outlines from OutlineNode
/// </summary>
public class OutlineCollector
{
	/// <summary>
	/// Collects outlines from OutlineNode
	/// </summary>
	/// <param name="node">OutlineNode for collecting</param>
	/// <returns>Returns initial dictionary with added outlines</returns>
	public static <TObject> BoundedCache<String, TObject> collectOutlines(final OutlineNode node,
	                                                              BoundedCache<String, TObject> items)
	{
		// Only nodes without children contribute items; a node that has children is only recursed
		// into, and its own items are ignored.
		if (node.getChildren() == null)
		{
			if (node.getItems() != null)
			{
				for (final OutlineItem item : node.getItems())
				{
					// Items whose action is not a name are skipped.
					if (item.getAction().asName () != null) {
						String key = item.getAction().asName().getStringValue();
						if (items.containsKey(key)) {
							// If "Go" is taken, the keys "Go:" + numberSuffix(1), numberSuffix(2)
							// and so on are tried, and the first free one is used.
							int i = 1;
							while (items.containsKey(StringFormatter.concat(key, ":", DisposableIterator.numberSuffix (i))))
								i++;
							key = StringFormatter.concat(key, ":", DisposableIterator.numberSuffix (i)); 
						}
						// The cast is unchecked, so a mismatched TObject only fails later, when
						// the value is read as that type.
						items.put(key, (TObject) item.getDestination ());
					}
				}
			}
		}
		else
		{
			for (final OutlineNode child : node.getChildren())
			{
				collectOutlines(child, items);
			}
		}
		return items;
	}
}
