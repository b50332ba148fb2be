/*
 * Each call creates a new child of ROOT. A non-null argument sets its limit from the sample size
 * or the holder's size, and a positive value redistributes the tree.
 */
package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.imaging.core.BaseImageOptions;
import app.geo.layer.imaging.core.StateHolder;

public final class ScopeFactory {
	public static MemoryScope createScope(BaseImageOptions options) {
		MemoryScope result = MemoryScope.ROOT.createChild();
		if (options != null) {
			result.setLimit(options.getSampleSize());
		}
		return result;
	}

	public static MemoryScope createScopeOf(StateHolder holder) {
		MemoryScope result = MemoryScope.ROOT.createChild();
		if (holder != null) {
			result.setLimit(holder.getSize());
		}
		return result;
	}
}
