/*
 * Returns totalDemand at a per-buffer cap minus the byte target in offsets[0], which is read on
 * each call. Zero means demand meets the target.
 */
package app.geo.layer.imaging.internal.core.memory;

import app.geo.layer.imaging.internal.core.math.RootFinder;

final class ScopeOffsetFunction extends RootFinder.Function {
	private MemoryScope scope;
	private long[] offsets;

	ScopeOffsetFunction(MemoryScope scope, long[] offsets) {
		this.scope = scope;
		this.offsets = offsets;
	}

	@Override
	public final double evaluate(double memory) {
		return this.scope.totalDemand(memory) - this.offsets[0];
	}
}
